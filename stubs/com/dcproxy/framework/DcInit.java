/*
 * Replacement for the aggregator SDK's init sequence: once the channel SDK is up, it ends with
 * the plugin's initChannelSDK, which reports the init result.
 */
package com.dcproxy.framework;

import com.prilelor.s3387.ProxyPluginSDK;

public class DcInit {
    private static final DcInit INSTANCE = new DcInit();

    public static DcInit getInstance() {
        return INSTANCE;
    }

    public void beginInit() {
        ProxyPluginSDK.getInstance().initChannelSDK();
    }
}
