/*
 * Compile-time constants; DKMSDK returns PLATFORM_ID and CHANNEL_ID from getPlatformId and
 * getChannelId.
 */
package com.syradex.a10;

public class Config {
    public static final boolean OpenDebug = false;

    /**渠道ID**/
    public static final String CHANNEL_ID = "1";
    /**平台ID**/
    public static final String PLATFORM_ID = "9130";
    /**讯飞appid**/
    public static final String xfAppId = "YOUR_XF_APP_ID";
    /**不需要修改的值**/
    /**Unity标识**/
    public static final String UnityTag="Unity_Android";

}
