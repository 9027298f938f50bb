/*
 * Places an order with the SDK server for a signed-in user. The user id and the fields of the pay
 * parameters are gathered into one key-sorted map and posted to SDK_PAYORDER through DcHttp. The
 * anonymous BaseJsonResponse then relays only the JSON-object success and the failure to the
 * caller's callback. Array answers, messages and completion are dropped.
 */
package com.prilelor.s3387.plugin;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.util.DcLogUtil;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProxyPayPlugin {

    /**
     * 向服务器下单
     *
     * The answer's data (orderId, payType) goes to onSuccess, a failure's msg to onFaile.
     */
    public static void payOrderId(String uid, DcPayParam param, final PartnerController.SuccessCallback callback) {
        // A TreeMap iterates by key, so the parameters go out as cp_bill, extension, price,
        // product_id, uid whatever order they are put in.
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.put("uid", uid);
        sortedMap.put("cp_bill", param.getCpBill());
        sortedMap.put("product_id", param.getProductId());
        // The float is turned into text, so a price of 6 is sent as "6.0".
        sortedMap.put("price", "" + param.getPrice());
        sortedMap.put("extension", param.getExtension());
        DcHttp.url(HttpContract.SDK_PAYORDER)
                .param(sortedMap)
                .post(new BaseJsonResponse() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        DcLogUtil.d("payOrderId", "onSuccess data: " + jsonObject);
                        callback.onSuccess(jsonObject);
                    }

                    // An array answer reaches neither callback method, so the caller never hears
                    // of it.
                    @Override
                    public void onSuccess(JSONArray jsonObject) {

                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        // A null answer gives an empty message, and optString also gives "" when
                        // the answer has no msg.
                        callback.onFaile(jsonObject != null ? jsonObject.optString("msg") : "");
                    }

                    @Override
                    public void onMessage(String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
