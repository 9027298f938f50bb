/*
 * Replacement for the aggregator SDK's shared state: the init and login flags, the ids read
 * from the manifest, the signed-in user and the last reported role of each kind.
 */
package com.dcproxy.framework;

import com.dcproxy.framework.bean.DcRoleParam;

public class PrileLorConfig {
    public static String JYSL_GAMEID = "";
    public static String JYSL_PARTNERID = "";
    public static String JYSL_CHANNEL_ID = "";
    public static String sUid;
    public static String sAccount;
    public static String sNewUid;
    public static String sToken;
    public static String sUserName;
    public static DcRoleParam onEnterRoleInfo;
    public static DcRoleParam onCreateRoleInfo;
    public static DcRoleParam onLevelUpRoleInfo;

    private static final PrileLorConfig INSTANCE = new PrileLorConfig();
    private boolean isInit = false;
    private boolean isLogin = false;

    public static PrileLorConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
