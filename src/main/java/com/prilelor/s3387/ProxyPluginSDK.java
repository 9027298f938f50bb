/*
 * Bridges the host game framework to the channel's operate SDK: it initialises the channel, turns
 * a channel login into a server-verified session, places orders and forwards role and lifecycle
 * events. IninSDK must run first, since it stores the activity that login, startPay and
 * onBackPressed pass to the channel, and it registers the logout listener. A channel login yields
 * a token and account that loginVerifyToken posts to the server; on success the returned user id
 * and token are written into PrileLorConfig's static fields, which pay checks before creating an
 * order. Outcomes go back to the host through JyslSDK's result callback as integer codes: 1 and 2
 * for init, 4 for login failure, 7 for logout, 9 and 11 for payment.
 */
package com.prilelor.s3387;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dcproxy.framework.DcInit;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.plugin.DcPublicPlugin;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.DcToast;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.s3387.plugin.ProxyPayPlugin;
import com.mivaria.operate.api.TheeDataListener;
import com.mivaria.operate.api.TheeListener;
import com.mivaria.operate.api.TheeOperate;
import com.mivaria.operate.api.TheeOptions;
import com.mivaria.operate.api.TheeOrder;
import com.mivaria.operate.api.TheeRoleInfo;
import com.mivaria.operate.api.TheeUser;
import com.mivaria.operate.api.TheeUserListener;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {
    private String TAG = "3387-9130";
    /**
     * Copied from PrileLorConfig after a successful token check and sent with the logout report;
     * they stay empty until then, so a logout before verification reports empty strings.
     */
    private String mUid = "";
    private String mAccount = "";
    private static ProxyPluginSDK INSTANCE;
    /**
     * Guards lazy creation in getInstance so callers on different threads get the same instance.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    private Activity mActivity;
    private static final int REQUEST_PERMISION = 103;
    private boolean isInit = false;
    private boolean isSdkInitialized = false;

    private ProxyPluginSDK() {
    }

    /**
     * Creates the instance on the first call under the lock and returns that same one afterwards;
     * the finally block releases the lock on every path, including the return.
     */
    public static ProxyPluginSDK getInstance() {
        try {
            lock.lock();
            if (INSTANCE == null) {
                INSTANCE = new ProxyPluginSDK();
            }
            return INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    public void attachBaseContext(Context paramContext) {
    }

    public void applicationOnCreate(Context paramContext) {
        // Passes the application context to the channel SDK's game-start hook, which needs no
        // activity.
        TheeOperate.onGameStart(paramContext);
    }

    public void initPushSDK(Context paramContext) {
    }

    public void IninSDK() {
        // Stores the host activity; the channel calls in login, startPay and onBackPressed read
        // this field, so they depend on this method having run.
        mActivity = JyslSDK.getInstance().getActivity();
        // A missing gameId setting falls back to an empty string, which is passed to the channel
        // as is.
        String gameId = PlatformConfig.getInstance().getData("gameId", "");
        TheeOptions options = new TheeOptions.Builder(mActivity)
                .setGameId(gameId)
                .setOrientation(0)
                .compatNotch(false) //是否是刘海屏
                .build();
        TheeOperate.init(mActivity, options, new TheeListener() {
            @Override
            public void onResult(boolean success, int code, String message) {
                // Success only hands control to DcInit.beginInit; no init result is sent to the
                // host from here.
                if (success) {
                    DcInit.getInstance().beginInit();
                    DcLogUtil.d(TAG, "初始化成功");
                } else {
                    DcLogUtil.d(TAG, "初始化失败");
                    // On failure the init flag is cleared, so a later pay call goes through
                    // initChannelSDK instead of placing an order, and the host gets code 2 with
                    // the game, partner, channel and package ids.
                    PrileLorConfig.getInstance().setIsInit(false);
                    JSONObject initFailInfo = new JSONObject();
                    try {
                        initFailInfo.put("game_id", PrileLorConfig.JYSL_GAMEID);
                        initFailInfo.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                        initFailInfo.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                        initFailInfo.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                        JyslSDK.getInstance().getResultCallback().onResult(2, initFailInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        TheeOperate.setUserListener(new TheeUserListener() {
            @Override
            public void onLogout() {
                JSONObject js = new JSONObject();
                try {
                    js.put("uid", mUid);
                    js.put("account", mAccount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The login flag is cleared before the host hears code 7, so a host reacting to
                // the callback already sees the logged-out state.
                PrileLorConfig.getInstance().setIsLogin(false);
                JyslSDK.getInstance().getResultCallback().onResult(7, js);

                // For h5 games, which is also the default when Game_Type is unset, the login flow
                // restarts at once; other game types wait for the host to call login.
                String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                if (gameType.equals("h5")) {
                    login();
                }
            }
        });


    }

    /**
     * Marks the framework as initialised and reports code 1 with the same id fields that the
     * init-failure path sends; pay calls this when the init flag is still false.
     */
    public void initChannelSDK() {
        PrileLorConfig.getInstance().setIsInit(true);

        JSONObject initInfo = new JSONObject();
        try {
            initInfo.put("game_id", PrileLorConfig.JYSL_GAMEID);
            initInfo.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
            initInfo.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
            initInfo.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
            JyslSDK.getInstance().getResultCallback().onResult(1, initInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void login() {
        DcLogUtil.d("开始登录");
        try {
            // If the channel already holds a session, its current user is verified directly
            // without showing the channel login; otherwise the channel login runs and its callback
            // feeds the same verification.
            if (!TheeOperate.isLogin()) {
                TheeOperate.login(mActivity, new TheeDataListener<TheeUser>() {
                    @Override
                    public void onResult(boolean success, int code, String message, TheeUser user) {
                        // A cancelled or failed channel login comes with no user and is reported
                        // as result code 4.
                        if (!success) {
                            JyslSDK.getInstance().getResultCallback().onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
                            return;
                        }
                        // TreeMap orders the params by key, so the request carries account before
                        // token.
                        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
                        sortedMap.put("token", user.getToken());
                        sortedMap.put("account", user.getAccount());
                        loginVerifyToken(sortedMap);
                    }
                });
            } else {
                TheeUser user = TheeOperate.getUser();
                SortedMap<String, String> sortedMap = new TreeMap<String, String>();
                sortedMap.put("token", user.getToken());
                sortedMap.put("account", user.getAccount());
                loginVerifyToken(sortedMap);
            }
        } catch (Exception e) {
            // Any exception from the channel calls, in either branch, is only printed, so the host
            // gets no result code for it.
            e.printStackTrace();
        }
    }

    public void logout() {
        DcLogUtil.d("开始退出");
        // Only the channel is told here; the host's login flag and code 7 come from the logout
        // listener registered in IninSDK once the channel reports the logout.
        TheeOperate.logout();
    }

    public void pay(final DcPayParam param) {
        // Payment needs the init flag; without it this call only runs initChannelSDK and returns,
        // so the caller must call pay again.
        if (!PrileLorConfig.getInstance().isInit()) {
            initChannelSDK();
            return;
        }

        // sUid and sToken are set by loginVerifyToken; if either is missing the user is sent
        // through login and this payment is dropped, not retried.
        if (PrileLorConfig.sUid == null || TextUtils.isEmpty(PrileLorConfig.sToken)) {
            login();
        } else {
            ProxyPayPlugin.payOrderId(PrileLorConfig.sUid, param, new PartnerController.SuccessCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        param.setOrderID(data.optString("orderId"));
                        // payType defaults to 1 when absent; for 2 or 3 nothing is started and no
                        // result code is sent, while any other value, such as 1, goes on to the
                        // channel recharge.
                        int payType = data.optInt("payType", 1);
                        DcLogUtil.d("payType = " + payType);
                        switch (payType) {
                            case 2:
                                break;
                            case 3:
                                break;
                            default:
                                startPay(param);
                                break;
                        }
                    } catch (Exception e) {
                        // A failure while handling the order is only logged; onFaile is not
                        // called, so the host gets no code.
                        DcLogUtil.e("下单失败");
                    }

                }

                @Override
                public void onFaile(String msg) {
                    // Server-side order creation failed; the host sees code 11, the same as a
                    // failed channel payment.
                    JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                }
            });
        }
    }

    private void startPay(DcPayParam param) {
        try {
            // Builds the channel order from price, the server order id set in pay and the product
            // name; role level is turned into a string, so level 35 becomes "35".
            TheeOperate.recharge(mActivity,
                    new TheeOrder(param.getPrice(), param.getOrderID(), param.getProductName())
                            .serverId(param.getServerId())
                            .serverName(param.getServerName())
                            .roleId(param.getRoleId())
                            .roleName(param.getRoleName())
                            .roleLevel("" + param.getRoleLevel()),
                    new TheeListener() {
                        @Override
                        public void onResult(boolean success, int code, String message) {
                            // The channel's result maps to code 9 on success and code 11
                            // otherwise.
                            if (success) {
                                JyslSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
                            } else {
                                JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CheckUpdateStart() {

    }

    public void CheckUpdateFinish() {

    }

    public void ClickEnterGameButton() {

    }

    public void arriveRole() {

    }

    public void enterGame() {
        // Each role event passes the matching role snapshot stored in PrileLorConfig with the type
        // from the javadoc: 3 here, 1 for createRole, 2 for roleUpLevel.
        submitUserInfo(PrileLorConfig.onEnterRoleInfo, 3);
    }

    public void createRole() {
        submitUserInfo(PrileLorConfig.onCreateRoleInfo, 1);
    }

    public void roleUpLevel() {
        submitUserInfo(PrileLorConfig.onLevelUpRoleInfo, 2);
    }


    /**
     * 提交角色信息
     *
     * @param type : 1创建，2升级，3进入游戏
     */

    private void submitUserInfo(DcRoleParam dcRoleParam, int type) {
        try {
            // Copies server, role and level data into the channel's role info; stage, recharge
            // amount and guild have no source in DcRoleParam and are sent as the string "-1". Any
            // exception, such as from a null role snapshot, is printed and the report is skipped.
            TheeRoleInfo ri = new TheeRoleInfo();
            ri.setServerId(dcRoleParam.getServerId());
            ri.setServerName(dcRoleParam.getServerName());
            ri.setRoleId(dcRoleParam.getRoleId());
            ri.setRoleName(dcRoleParam.getRoleName());
            ri.setRoleLevel("" + dcRoleParam.getRoleLevel());
            ri.setRoleCE(dcRoleParam.getRolePower());
            ri.setRoleStage("-1");
            ri.setRoleRechargeAmount("-1");
            ri.setRoleGuild("-1");

            // The channel's answer is only logged; nothing is reported to the host.
            TheeOperate.sendRoleInfo(ri, new TheeListener() {
                @Override
                public void onResult(boolean success, int code, String message) {
                    if (success) {
                        DcLogUtil.d("上报成功");
                    } else {
                        DcLogUtil.d("上报失败");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openIdCheck() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DcLogUtil.d(TAG, "onRequestPermissionsResult");
    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onResume() {

    }


    public void onNewIntent(Intent newIntent) {

    }

    public void onStop() {


    }

    public void onDestroy() {

    }

    public void onRestart() {

    }


    public boolean onBackPressed() {
        // The channel decides asynchronously whether to quit; only on yes does this destroy the
        // channel SDK, finish the activity and kill the process.
        TheeOperate.shouldQuitGame(mActivity, new TheeOperate.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean shouldQuit) {
                if (shouldQuit) {
                    TheeOperate.destroy(mActivity);
                    mActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        });
        // Returns true at once, so the back press counts as handled whether or not the game later
        // quits.
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void showFloat() {

    }

    public void closeFloat() {

    }

    public void showTips(boolean isShowTips) {

    }

    public void showMarqueeView(JSONObject data) {
    }


    /**
     * 向服务器校验登录token
     *
     * @param sortedMap
     */
    private void loginVerifyToken(SortedMap<String, String> sortedMap) {
        // Posts the sorted token and account to the auth endpoint; the response decides whether
        // the session becomes logged in.
        DcHttp.url(HttpContract.SDK_AUTHLOGIN)
                .param(sortedMap)
                .post(new BaseJsonResponse() {
                    @Override
                    public void onSuccess(final JSONObject jsonObject) {
                        DcLogUtil.d("loginVerifyToken", "onSuccess data: " + jsonObject);
                        // The success work runs on the host activity's UI thread through
                        // runOnUiThread.
                        JyslSDK.getInstance().getActivity().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        try {

                                            DcPublicPlugin.getInstance().loginSuccessData(jsonObject);
                                            // user_id fills uid, account and new uid alike.
                                            // getString throws if user_id or token is missing,
                                            // which skips the remaining fields and the login flag;
                                            // username uses optString and may be empty.
                                            PrileLorConfig.sUid = jsonObject.getString("user_id");
                                            PrileLorConfig.sAccount = jsonObject.getString("user_id");
                                            PrileLorConfig.sNewUid = jsonObject.getString("user_id");
                                            PrileLorConfig.sToken = jsonObject.getString("token");
                                            PrileLorConfig.sUserName = jsonObject.optString("username");

                                            // Mirrors the verified ids into the instance fields
                                            // that the logout listener reports.
                                            mUid = PrileLorConfig.sUid;
                                            mAccount = PrileLorConfig.sAccount;
                                            PrileLorConfig.getInstance().setIsLogin(true);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                        );
                    }

                    @Override
                    public void onSuccess(JSONArray jsonObject) {

                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        // Logs the server's msg when present, otherwise an empty string.
                        DcLogUtil.e("loginVerifyToken", "onFaile msg: " + (jsonObject != null && jsonObject.has("msg") ? jsonObject.optString("msg") : ""));
                        String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                        // For h5 games, a failed verification ends the channel session, whose
                        // logout listener then starts the login flow again with a new token.
                        if (gameType.equals("h5")) {
                            TheeOperate.logout();
                        }
                    }


                    @Override
                    public void onMessage(String msg) {
                        // Server messages are shown as a toast over the host activity.
                        DcToast.showMessage(JyslSDK.getInstance().getActivity(), msg);
                    }

                    @Override
                    public void onComplete() {
                    }

                });

    }
}
