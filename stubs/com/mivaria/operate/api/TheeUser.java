/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): a signed-in account.
 */
package com.mivaria.operate.api;

public class TheeUser {
    private final String account;
    private final String token;

    TheeUser(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
