package com.syradex.a10;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the system does and reads what it sent Unity and what the stand-ins logged. */
final class AppRun {
    private static final String TO_UNITY = "SDKManager.CallFromNative ";

    /** Launches MainActivity (MApplication is already up) on a device with this much memory. */
    static ActivityController<MainActivity> start(long totalMemMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = totalMemMb * 1024 * 1024;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Every message sent to Unity's SDKManager.CallFromNative, in order. */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (String msg : logs("UnityPlayer")) {
            messages.add(msg.substring(TO_UNITY.length()));
        }
        return messages;
    }

    /** The data of each JSON message to Unity named msgName, in order. */
    static List<JSONObject> unityData(String msgName) throws JSONException {
        List<JSONObject> data = new ArrayList<>();
        for (String msg : unity()) {
            if (msg.startsWith("{")) {
                JSONObject json = new JSONObject(msg);
                if (msgName.equals(json.getString("msgName"))) {
                    data.add(json.getJSONObject("data"));
                }
            }
        }
        return data;
    }

    static JSONObject lastUnityData(String msgName) throws JSONException {
        List<JSONObject> data = unityData(msgName);
        return data.get(data.size() - 1);
    }
}
