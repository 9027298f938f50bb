/*
 * Robolectric tests of app start-up, told apart by the device memory given to AppRun.start. With
 * 4096 MB the channel SDK is started, no dialog shows and Unity gets the init data. With 2048 MB a
 * low-memory dialog shows, but init still runs. A failed channel init is retried later and reports
 * to Unity only once.
 */
package com.syradex.a10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.mivaria.operate.api.TheeOperate;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInitialisesSdkAndTellsUnity() throws Exception {
        ActivityController<MainActivity> controller = AppRun.start(4096);

        assertTrue(AppRun.logs("TheeOperate").contains("onGameStart"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        List<String> unity = AppRun.unity();
        // Unity first gets the bare name and then the JSON message with its data, so the entry
        // right after the bare name is parsed.
        int bare = unity.indexOf("SDK_INIT_CALLBACK");
        JSONObject init = new JSONObject(unity.get(bare + 1));
        assertEquals("SDK_INIT_CALLBACK", init.getString("msgName"));
        JSONObject data = init.getJSONObject("data");
        assertEquals("3387", data.getString("game_id"));
        assertEquals("9130", data.getString("partner_id"));
        assertEquals("1", data.getString("channel_id"));
        assertEquals("a10_android", data.getString("game_pkg"));
        assertTrue(AppRun.logs("JyslSDK").get(0).contains("\"infoType\":\"load_start\""));
        // One resume and, after pause and stop, one stop are passed on to Unity.
        assertEquals(1, AppRun.unityData("ON_ACTIVITY_RESUMED").size());

        controller.pause().stop();
        assertEquals(1, AppRun.unityData("ON_ACTIVITY_STOPPED").size());
    }

    @Test
    public void lowMemoryShowsDialogAndStillInitialises() {
        AppRun.start(2048);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("配置过低", shadowOf(dialog).getTitle().toString());
        assertTrue(AppRun.unity().contains("SDK_INIT_CALLBACK"));
    }

    @Test
    public void failedChannelInitIsRetriedAfterADelay() throws Exception {
        TheeOperate.failNextInit();
        AppRun.start(4096);
        // Entry 0 is onGameStart and entry 1 the failed init; a size of two shows that no retry
        // has run yet.
        assertTrue(AppRun.logs("TheeOperate").get(1).endsWith("success=false"));
        assertEquals(2, AppRun.logs("TheeOperate").size());
        assertEquals(0, AppRun.unityData("SDK_INIT_CALLBACK").size());

        // The retry waits on the main looper, so three seconds of idling are enough to let it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> inits = AppRun.logs("TheeOperate");
        assertTrue(inits.get(inits.size() - 2).endsWith("success=false"));
        assertTrue(inits.get(inits.size() - 1).endsWith("success=true"));
        // DKMSDK sends load_start on the failure (code 2) and again on the success.
        assertEquals(2, AppRun.logs("JyslSDK").size());
        // Two inits ran, yet both the bare name and the data message are sent only once.
        assertEquals(1, Collections.frequency(AppRun.unity(), "SDK_INIT_CALLBACK"));
        assertEquals(1, AppRun.unityData("SDK_INIT_CALLBACK").size());
    }
}
