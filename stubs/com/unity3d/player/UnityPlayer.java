/*
 * Stand-in for the Unity engine's player view. The engine is not rebuilt here: the view is an
 * empty FrameLayout, and each message sent to Unity is written to the log under the tag
 * "UnityPlayer", which is where runs and tests read what Unity was sent.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
