/*
 * Replacement for the aggregator SDK's callback for the end of a logo's display.
 */
package com.dcproxy.framework.callback;

public interface IShowLogoCallBack {
    void onFinished(String logo, int showTime);
}
