/*
 * Replacement for the aggregator SDK's Application: gives PlatformConfig the context and hands
 * the application's start to the channel plugin.
 */
package com.dcproxy.openapi;

import android.app.Application;
import android.content.Context;

import com.dcproxy.framework.util.PlatformConfig;
import com.prilelor.s3387.ProxyPluginSDK;

public class JyslApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ProxyPluginSDK.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PlatformConfig.getInstance().setContext(this);
        ProxyPluginSDK.getInstance().applicationOnCreate(this);
    }
}
