/*
 * Stand-in for the Lebian download SDK that GCLBSdkHelper finds by reflection. The download
 * service can't be had here: each call is written to the log under the tag "LebianSdk".
 */
package com.lbplay.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class LebianSdk {
    private static final String TAG = "LebianSdk";

    public static void openDownload(Context context) {
        Log.i(TAG, "openDownload");
    }

    public static void closeDownload(Context context) {
        Log.i(TAG, "closeDownload");
    }

    public static void setPrivacyChecked(Application application, Context context) {
        Log.i(TAG, "setPrivacyChecked");
    }

    public static void downloadFullRes(Context context) {
        Log.i(TAG, "downloadFullRes");
    }
}
