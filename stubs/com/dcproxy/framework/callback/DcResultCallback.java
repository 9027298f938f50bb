/*
 * Replacement for the aggregator SDK's result callback: a result code and its data.
 */
package com.dcproxy.framework.callback;

import org.json.JSONObject;

public interface DcResultCallback {
    void onResult(int code, JSONObject data);
}
