/*
 * Replacement for the aggregator SDK's config reader: values come from the app's manifest
 * meta-data. A number there is stored as an Integer, so each value is read with get and
 * turned into text.
 */
package com.dcproxy.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();
    private Context mContext;

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getData(String key, String defaultValue) {
        try {
            Bundle metaData = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
