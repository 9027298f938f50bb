/*
 * Replacement for the aggregator SDK's JSON answer handler of DcHttp.
 */
package com.dcproxy.framework.funHttp.httputil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonResponse {
    public abstract void onSuccess(JSONObject jsonObject);

    public abstract void onSuccess(JSONArray jsonArray);

    public abstract void onFail(JSONObject jsonObject);

    public abstract void onMessage(String msg);

    public abstract void onComplete();
}
