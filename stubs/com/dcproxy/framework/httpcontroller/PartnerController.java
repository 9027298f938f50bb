/*
 * Replacement for the aggregator SDK's partner controller: only its callback is used here.
 */
package com.dcproxy.framework.httpcontroller;

import org.json.JSONObject;

public class PartnerController {

    public interface SuccessCallback {
        void onSuccess(JSONObject data);

        void onFaile(String msg);
    }
}
