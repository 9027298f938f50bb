/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): a call's outcome.
 */
package com.mivaria.operate.api;

public interface TheeListener {
    void onResult(boolean success, int code, String message);
}
