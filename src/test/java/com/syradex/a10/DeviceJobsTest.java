package com.syradex.a10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Test
    public void screenBrightnessIsSetOnTheUiThread() {
        MainActivity activity = AppRun.start(4096).get();
        // Before any call, the window's brightness is -1, the platform's value for no override.
        assertEquals(-1f, activity.GetScreenBrightnessN(), 0f);

        activity.SetScreenBrightnessN(0.3f);
        // The new value is posted to the main looper, so it reads back only after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0.3f, activity.GetScreenBrightnessN(), 0f);
    }

    @Test
    public void configStringsAndIds() {
        MainActivity activity = AppRun.start(4096).get();

        assertEquals("A10", activity.GetPkgConfigString("app_name"));
        // A string name that doesn't exist gives an empty string rather than an exception.
        assertEquals("", activity.GetPkgConfigString("no_such_string"));
        assertEquals("9130", activity.getPlatformId());
        assertEquals("1", activity.getChannelId());
    }

    @Test
    public void downloadSdkIsOpenedAfterPrivacyAndClosedByInit() {
        MainActivity activity = AppRun.start(4096).get();
        // Start-up closes the download SDK once; OpenLBDown then marks privacy as checked before
        // it opens it.
        assertEquals(Arrays.asList("closeDownload"), AppRun.logs("LebianSdk"));

        activity.OpenLBDown("");

        assertEquals(Arrays.asList("closeDownload", "setPrivacyChecked", "openDownload"), AppRun.logs("LebianSdk"));
    }

    @Test
    public void batteryStateReachesUnityUntilDestroy() throws Exception {
        ActivityController<MainActivity> controller = AppRun.start(4096);
        MainActivity activity = controller.get();

        activity.GetBatteryValue("");
        // With no broadcast yet, the query reports 100 of 100 and not charging.
        assertBattery(100, 100, false);

        // Level 40 of scale 50 while plugged into AC should reach Unity as 40, 50 and charging.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 40).putExtra("scale", 50).putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertBattery(40, 50, true);
        activity.GetBatteryValue("");
        // Three reports so far: the first query, the broadcast and the second query.
        assertEquals(3, AppRun.unityData("BATTERY_VALUE_CHANGE_CALLBACK").size());
        assertBattery(40, 50, true);

        // Without a plugged extra, the battery counts as not charging.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 39).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertBattery(39, 50, false);

        // After destroy the receiver no longer answers, so the count stays at the four reports
        // made before.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 38));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, AppRun.unityData("BATTERY_VALUE_CHANGE_CALLBACK").size());
    }

    /**
     * Checks the data of the latest battery message to Unity.
     */
    private static void assertBattery(int current, int scale, boolean isCharge) throws Exception {
        JSONObject battery = AppRun.lastUnityData("BATTERY_VALUE_CHANGE_CALLBACK");
        assertEquals(current, battery.getInt("current"));
        assertEquals(scale, battery.getInt("scale"));
        assertEquals(isCharge, battery.getBoolean("isCharge"));
    }

    @Test
    public void selfSettingOpensThisAppsDetailsPage() {
        MainActivity activity = AppRun.start(4096).get();

        activity.toSelfSetting("");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data names this app's own package, so the page shows its permissions.
        assertEquals("package:com.syradex.a10", started.getDataString());
        List<String> sdk = AppRun.logs("JyslSDK");
        // The launch is also logged under JyslSDK.
        assertTrue(sdk.get(sdk.size() - 1).startsWith("startActivity"));
    }

    @Test
    public void restartLaunchesTheAppAgainAndFinishes() throws Exception {
        MainActivity activity = AppRun.start(4096).get();

        activity.RestartApplication("");

        assertTrue(activity.isFinishing());
        Intent started = null;
        // The restart intent arrives some time later and not through a looper idle, so the test
        // polls every 50 ms for up to 5 seconds.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backKeyAsksTheChannelWhetherToQuit() {
        MainActivity activity = AppRun.start(4096).get();

        // The back key is not consumed; instead a quit dialog is shown.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗?", shadowOf(quit).getMessage().toString());
        // The negative button only closes the dialog; the activity goes on running.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
