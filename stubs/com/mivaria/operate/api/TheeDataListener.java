/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): a call's outcome and data.
 */
package com.mivaria.operate.api;

public interface TheeDataListener<T> {
    void onResult(boolean success, int code, String message, T data);
}
