/*
 * Replacement for the aggregator SDK's HTTP client. The SDK server can't be had here, so each
 * post is answered in-process as the server would: SDK_AUTHLOGIN verifies the posted account
 * and token (a blank token fails with a msg), SDK_PAYORDER places a new order paid by type 1
 * (a price that is not above zero fails with a msg).
 * Each post and its answer are written to the log under "DcHttp".
 */
package com.dcproxy.framework.funHttp.httputil;

import android.text.TextUtils;
import android.util.Log;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DcHttp {
    private static final String TAG = "DcHttp";
    private final String mUrl;
    private SortedMap<String, String> mParams = new TreeMap<String, String>();

    private DcHttp(String url) {
        mUrl = url;
    }

    public static DcHttp url(String url) {
        return new DcHttp(url);
    }

    public DcHttp param(SortedMap<String, String> params) {
        mParams = params;
        return this;
    }

    public void post(BaseJsonResponse response) {
        JSONObject answer = new JSONObject();
        try {
            if (HttpContract.SDK_PAYORDER.equals(mUrl) && Float.parseFloat(mParams.get("price")) <= 0) {
                answer.put("msg", "price must be above zero");
            } else if (HttpContract.SDK_PAYORDER.equals(mUrl)) {
                answer.put("orderId", UUID.randomUUID().toString().replace("-", ""));
                answer.put("payType", 1);
            } else if (TextUtils.isEmpty(mParams.get("token"))) {
                answer.put("msg", "token is empty");
            } else {
                answer.put("user_id", mParams.get("account"));
                answer.put("token", mParams.get("token"));
                answer.put("username", mParams.get("account"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "post " + mUrl + " " + mParams + " -> " + answer);
        if (answer.has("msg")) {
            response.onFail(answer);
        } else {
            response.onSuccess(answer);
        }
        response.onComplete();
    }
}
