/*
 * Replacement for the aggregator SDK's list of SDK server addresses. The server can't be had
 * here, so DcHttp answers these paths in-process.
 */
package com.dcproxy.framework.funHttp.httputil;

public class HttpContract {
    public static final String SDK_AUTHLOGIN = "/sdk/auth_login";
    public static final String SDK_PAYORDER = "/sdk/pay_order";
}
