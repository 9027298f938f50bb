/*
 * Implements SDKInterface by forwarding each game request to the JyslSDK singleton. Role and
 * payment calls take a JSON string, read the required keys, pack them into DcRoleParam or
 * DcPayParam and pass them on. Activity lifecycle calls go through unchanged. init stores the
 * activity and context, then registers one callback that turns JyslSDK's numeric result codes into
 * calls on sdkResult. setResultCallback has to run before any code that is forwarded arrives, and
 * init has to run before any method that reads activity or mContext.
 */
package com.syradex.a10;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.callback.DcResultCallback;
import com.dcproxy.framework.callback.IShowLogoCallBack;
import com.dcproxy.openapi.JyslSDK;
import com.st.app.build.box.GCLBSdkHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DKMSDK implements SDKInterface {
    /**
     * Set by init and used by getResources, getClassLoader and showLogo, so those methods throw a
     * NullPointerException if called before init.
     */
    private Activity activity;
    /**
     * Used to read package version info for login results and to reach the clipboard service in
     * extendFunc.
     */
    private Context mContext;

    /**
     * Receives codes 1, 3 to 8 and 12 from the init callback; the payment codes are never passed
     * to it.
     */
    private SDKResult sdkResult;
    private Toast toast;

    @Override
    public void setResultCallback(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    @Override
    public void init(final Activity activity, final Context context) {
        this.activity = activity;
        this.mContext = context;

        JyslSDK.getInstance().setResultCallback(new DcResultCallback() {
            @Override
            public void onResult(int i, JSONObject jsonObject) {
                // The toast texts label the codes: 1 and 2 are init success and failure, 3/4
                // login, 5/6 account switch, 7/8 logout, 9/10/11/13 payment outcomes, and 12 game
                // close.
                switch (i) {
                    case 1:
                        showToast("初始化成功" + jsonObject.toString());
                        // On success the download helper is closed, the result goes to the game,
                        // and a load_start event is logged, in that order.
                        GCLBSdkHelper.get().closeLbDownload(context);
                        sdkResult.onResult(1, jsonObject);
                        SendLoadStartMsg();
                        break;
                    case 2:
                        // On failure the game receives no sdkResult call; it only hears from this
                        // class once a later attempt returns code 1.
                        GCLBSdkHelper.get().closeLbDownload(context);
                        showToast("初始化失败");
                        SendLoadStartMsg();
                        // Every init failure calls init again, 3 seconds later, with the same
                        // activity and context. Each retry registers the callback again and sends
                        // another load_start event, and this repeats until code 1 arrives.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DKMSDK.this.init(activity, context);
                            }
                        }, 3000);
                        break;
                    case 3:
                        showToast("登录成功:" + jsonObject.toString());
                        // Successful login and account switch (code 5 below) both pass through
                        // addLoginResultParams, so the game gets the extra platform and version
                        // keys.
                        sdkResult.onResult(3, addLoginResultParams(jsonObject));
                        break;
                    case 4:
                        showToast("登录失败");
                        sdkResult.onResult(4, jsonObject);
                        break;
                    case 5:
                        showToast("切换帐号成功" + jsonObject.toString());
                        sdkResult.onResult(5, addLoginResultParams(jsonObject));
                        break;
                    case 6:
                        showToast("切换帐号失败");
                        sdkResult.onResult(6, jsonObject);
                        break;
                    case 7:
                        showToast("注销成功");
                        sdkResult.onResult(7, jsonObject);
                        break;
                    case 8:
                        showToast("注销失败");
                        sdkResult.onResult(8, jsonObject);
                        break;
                    case 9:
                        // Payment codes 9, 10, 11 and 13 only reach showToast. The game gets no
                        // callback from here for a payment outcome.
                        showToast("支付成功:" + jsonObject.toString());
                        break;
                    case 10:
                        showToast("已支付，等待确认");
                        break;
                    case 11:
                        showToast("支付失败");
                        break;
                    case 12:
                        showToast("游戏开发商处理游戏关闭游戏逻辑");
                        sdkResult.onResult(12, jsonObject);
                        break;
                    case 13:
                        showToast("支付取消");
                        break;
                    // Any other code is dropped silently.
                    default:
                        break;
                }
            }
        });
        JyslSDK.getInstance().init(activity);

    }

    public void showToast (String msg) {
    }

    /**
     * Adds five keys to the same object it was given and returns it: platform
     * (Config.PLATFORM_ID), partner_id, gamepkg, and the versionCode and versionName read through
     * MainActivity helpers using mContext. If one put throws, the keys added before it stay and
     * the rest are skipped.
     */
    private JSONObject addLoginResultParams(JSONObject json_src){
        try {
            json_src.put("platform",getPlatformId());
            json_src.put("partner_id",JyslSDK.getInstance().getSdkPartnerid());
            json_src.put("gamepkg",JyslSDK.getInstance().getGamePkg());
            json_src.put("versionCode",MainActivity.getPackageCode(this.mContext));
            json_src.put("versionName",MainActivity.getPackageName(this.mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json_src;
    }

    @Override
    public void login() {
        JyslSDK.getInstance().login();
    }

    @Override
    public void logout() {
        JyslSDK.getInstance().logout();
    }

    @Override
    public void pay(String json_src) {
        try {
            JSONObject json_payinfo = new JSONObject(json_src);
            String orderId = json_payinfo.getString("orderId");
            String productId = json_payinfo.getString("productId");
            String productName = json_payinfo.getString("productName");
            String productDesc = json_payinfo.getString("productDesc");
            String serverId = json_payinfo.getString("serverId");
            String serverName = json_payinfo.getString("serverName");
            String roleId = json_payinfo.getString("roleId");
            String roleName = json_payinfo.getString("roleName");
            int roleLevel = json_payinfo.getInt("roleLevel");
            // The price is read as a double and narrowed to float before it goes into DcPayParam.
            float pay_real = (float)json_payinfo.getDouble("price");

            // Wraps the order id as cp_order_id with an empty extension, for example
            // {"cp_order_id":"A1","extension":""}, and passes it as a string.
            Map<String, Object> extension = new HashMap<>();
            extension.put("cp_order_id",orderId);
            extension.put("extension","");
            JSONObject ext_json = new JSONObject(extension);

            //整合这些数据
            DcPayParam param = new DcPayParam();
            // The same orderId is used both as the cp bill here and as cp_order_id inside the
            // extension.
            param.setCpBill(orderId);
            param.setProductId(productId);
            param.setProductName(productName);
            param.setProductDesc(productDesc);
            param.setServerId(serverId);
            param.setServerName(serverName);
            param.setRoleId(roleId);
            param.setRoleName(roleName);
            param.setRoleLevel(roleLevel);
            param.setPrice(pay_real);
            param.setExtension(ext_json.toString());

            JyslSDK.getInstance().pay(param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SendCreateRoleMsg(String data) {
        try {
            JSONObject json_playdata = new JSONObject(data);
            String roleId = json_playdata.getString("roleId");
            String roleName = json_playdata.getString("roleName");
            String roleLevel = json_playdata.getString("roleLevel");
            String serverId = json_playdata.getString("serverId");
            String serverName = json_playdata.getString("serverName");
            String roleCreateTime = json_playdata.getString("roleCreateTime");
            String roleCe = json_playdata.getString("roleCe");

            DcRoleParam roleParam = new DcRoleParam();
            roleParam.setRoleId(roleId);
            roleParam.setRoleName(roleName);
            // roleLevel must be a decimal integer string such as "12". A value like "12a" throws
            // NumberFormatException, which the JSONException catch does not handle, so it
            // propagates to the caller.
            roleParam.setRoleLevel(Integer.parseInt(roleLevel));
            roleParam.setServerId(serverId);
            roleParam.setServerName(serverName);
            roleParam.setRoleCreateTime(roleCreateTime);
            roleParam.setRolePower(roleCe);

            JyslSDK.getInstance().createRole(roleParam);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SendEnterGameMsg(String data) {
        try {
            JSONObject json_playdata = new JSONObject(data);
            String roleId = json_playdata.getString("roleId");
            String roleName = json_playdata.getString("roleName");
            String roleLevel = json_playdata.getString("roleLevel");
            String serverId = json_playdata.getString("serverId");
            String serverName = json_playdata.getString("serverName");
            String roleCreateTime = json_playdata.getString("roleCreateTime");
            String roleCe = json_playdata.getString("roleCe");

            DcRoleParam roleParam = new DcRoleParam();
            roleParam.setRoleId(roleId);
            roleParam.setRoleName(roleName);
            roleParam.setRoleLevel(Integer.parseInt(roleLevel));
            roleParam.setServerId(serverId);
            roleParam.setServerName(serverName);
            roleParam.setRoleCreateTime(roleCreateTime);
            roleParam.setRolePower(roleCe);

            JyslSDK.getInstance().enterGame(roleParam);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SendLevelUpdateMsg(String data) {
        try {
            JSONObject json_playdata = new JSONObject(data);
            String roleId = json_playdata.getString("roleId");
            String roleName = json_playdata.getString("roleName");
            String roleLevel = json_playdata.getString("roleLevel");
            String serverId = json_playdata.getString("serverId");
            String serverName = json_playdata.getString("serverName");
            String roleCreateTime = json_playdata.getString("roleCreateTime");
            String roleLevelTime = json_playdata.getString("roleLevelTime");
            String roleCe = json_playdata.getString("roleCe");

            DcRoleParam roleParam = new DcRoleParam();
            roleParam.setRoleId(roleId);
            roleParam.setRoleName(roleName);
            roleParam.setRoleLevel(Integer.parseInt(roleLevel));
            roleParam.setServerId(serverId);
            roleParam.setServerName(serverName);
            roleParam.setRoleCreateTime(roleCreateTime);
            roleParam.setRoleLevelTime(roleLevelTime);
            roleParam.setRolePower(roleCe);

            JyslSDK.getInstance().roleUpLevel(roleParam);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void CloseHealthTip(String data) {
        JyslSDK.getInstance().closeHealthTip();
    }
    @Override
    public void CancelAccount(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String uid = obj.getString("uid");
            String serverId = obj.getString("serverId");
            String roleId = obj.getString("roleId");

            SortedMap<String, String> params= new TreeMap<String, String>();
            params.put("uid", uid);
            params.put("serverId", serverId);
            params.put("roleId", roleId);

            JyslSDK.getInstance().cancelAccount(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SendGameDataMsg(String data) {
        JyslSDK.getInstance().logAction(data);
    }

    @Override
    public void SendRolePlayMsg(String data) {
    }
    /**
     * Logs a load_start event with empty or zero role fields through the same logAction path as
     * SendGameDataMsg. It runs for init results 1 and 2. The value types are kept as written:
     * serverId and serverName are numbers, roleAggressivity is the string "0".
     */
    public void SendLoadStartMsg(){
        JSONObject jso = new JSONObject();
        try {
            jso.put("guildName", "");
            jso.put("roleLevelTime", "");
            jso.put("guildId", 0);
            jso.put("roleCreateTime", "");
            jso.put("serverId", 0);
            jso.put("roleAggressivity", "0");
            jso.put("roleId", "");
            jso.put("roleName", "");
            jso.put("platform_uid", "");
            jso.put("infoType", "load_start");
            jso.put("serverName", 0);
            jso.put("roleLevel", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf on a JSONObject gives its toString, the compact JSON text.
        JyslSDK.getInstance().logAction(String.valueOf(jso));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JyslSDK.getInstance().onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JyslSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        JyslSDK.getInstance().onStart();
    }

    @Override
    public void onPause() {
        JyslSDK.getInstance().onPause();
    }

    @Override
    public void onResume() {
        JyslSDK.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        JyslSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        JyslSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        JyslSDK.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        JyslSDK.getInstance().onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        JyslSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        JyslSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources(Resources resources) {
        return JyslSDK.getInstance().getResources(activity.getApplication(), resources);
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return JyslSDK.getInstance().getClassLoader(activity.getApplication(),classLoader);
    }

    @Override
    public boolean onBackPressed() {
        JyslSDK.getInstance().setIsCpExitGame(false);
        return JyslSDK.getInstance().onBackPressed();
    }

    @Override
    public String getPlatformId() {
        return Config.PLATFORM_ID;
    }

    @Override
    public String getChannelId() {
        return Config.CHANNEL_ID;
    }

    @Override
    public String extendFunc(String json){
        JSONObject jso=null;
        String methodName="";
        try {
            jso=new JSONObject(json);
            methodName = jso.getString("methodName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Constant-first equals is used here, but methodName is never null at this point, since it
        // starts as "" and only a successful getString replaces it.
        if ("showLogo".equals(methodName)) {
            try {
                // Needs logo, showTime and messageName. When JyslSDK reports the logo finished,
                // {"code":"0"} is sent through MainActivity.SendMessage under the name the caller
                // chose.
                String logo = jso.getString("logo");
                int showTime = jso.getInt("showTime");
                final String messageName = jso.getString("messageName");
                JyslSDK.getInstance().showLogo(activity, logo, showTime, new IShowLogoCallBack() {
                    @Override
                    public void onFinished(String logo, int showTime) {
                        JSONObject jso=new JSONObject();
                        try {
                            jso.put("code", "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MainActivity.SendMessage(messageName, jso);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (methodName.equals("ArriveRole")) {
            // No parameters are read for this call.
            JyslSDK.getInstance().arriveRole();
        } else if (methodName.equals("GuestQuestion")) {
            try {
                // Maps the generic params1 and params2 keys to role_vip_level and role_dev before
                // the sorted map goes to JyslSDK.Guestionnaire.
                String role_vip_level = jso.getString("params1");
                String role_dev = jso.getString("params2");
                SortedMap<String, String> params= new TreeMap<String, String>();
                params.put("role_vip_level", role_vip_level);
                params.put("role_dev", role_dev);
                JyslSDK.getInstance().Guestionnaire(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.equals("ClipOutPlayerId")) {
            try {
                // Copies params1 to the clipboard as plain text with a null label. It uses
                // mContext, so init must have run first.
                String playerId = jso.getString("params1");
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, playerId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
