package com.syradex.a10;

import org.json.JSONObject;

/**
 * Receives the SDK results that SDKInterface passes back, by index (1 init, 3 login, 4 login
 * failed, 5 switch account, 7 logout, 12 close game).
 */
public interface SDKResult {

    public void onResult(int index, JSONObject info);
}
