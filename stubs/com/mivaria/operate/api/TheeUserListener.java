/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): told when the user signs out.
 */
package com.mivaria.operate.api;

public interface TheeUserListener {
    void onLogout();
}
