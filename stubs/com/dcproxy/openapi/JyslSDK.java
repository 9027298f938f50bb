/*
 * Replacement for the channel aggregator SDK, the host of the channel plugin ProxyPluginSDK.
 * Game calls go to the plugin's method of the same name; results come back through the
 * DcResultCallback. The aggregator's own services (event log, account cancel, questionnaire,
 * messages, health tip) can't be had here: each writes what it got to the log under "JyslSDK".
 */
package com.dcproxy.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.callback.DcResultCallback;
import com.dcproxy.framework.callback.IShowLogoCallBack;
import com.dcproxy.framework.util.PlatformConfig;
import com.prilelor.s3387.ProxyPluginSDK;

import java.util.SortedMap;

public class JyslSDK {
    private static final String TAG = "JyslSDK";
    private static JyslSDK INSTANCE;
    private DcResultCallback mResultCallback;
    private Activity mActivity;
    private boolean mIsCpExitGame;

    private JyslSDK() {
    }

    public static synchronized JyslSDK getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JyslSDK();
        }
        return INSTANCE;
    }

    public void setResultCallback(DcResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    public DcResultCallback getResultCallback() {
        return mResultCallback;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void init(Activity activity) {
        mActivity = activity;
        PrileLorConfig.JYSL_GAMEID = PlatformConfig.getInstance().getData("JYSL_GAMEID", "");
        PrileLorConfig.JYSL_PARTNERID = PlatformConfig.getInstance().getData("JYSL_PARTNERID", "");
        PrileLorConfig.JYSL_CHANNEL_ID = PlatformConfig.getInstance().getData("JYSL_CHANNEL_ID", "");
        ProxyPluginSDK.getInstance().IninSDK();
    }

    public void login() {
        ProxyPluginSDK.getInstance().login();
    }

    public void logout() {
        ProxyPluginSDK.getInstance().logout();
    }

    public void pay(DcPayParam param) {
        ProxyPluginSDK.getInstance().pay(param);
    }

    public void createRole(DcRoleParam roleParam) {
        PrileLorConfig.onCreateRoleInfo = roleParam;
        ProxyPluginSDK.getInstance().createRole();
    }

    public void enterGame(DcRoleParam roleParam) {
        PrileLorConfig.onEnterRoleInfo = roleParam;
        ProxyPluginSDK.getInstance().enterGame();
    }

    public void roleUpLevel(DcRoleParam roleParam) {
        PrileLorConfig.onLevelUpRoleInfo = roleParam;
        ProxyPluginSDK.getInstance().roleUpLevel();
    }

    public void arriveRole() {
        Log.i(TAG, "arriveRole");
        ProxyPluginSDK.getInstance().arriveRole();
    }

    public void setIsCpExitGame(boolean isCpExitGame) {
        mIsCpExitGame = isCpExitGame;
    }

    public boolean onBackPressed() {
        return ProxyPluginSDK.getInstance().onBackPressed();
    }

    public String getSdkPartnerid() {
        return PrileLorConfig.JYSL_PARTNERID;
    }

    public String getGamePkg() {
        return PlatformConfig.getInstance().getData("JYSL_GAME_PKG", "");
    }

    public Resources getResources(Application application, Resources resources) {
        return resources;
    }

    public ClassLoader getClassLoader(Application application, ClassLoader classLoader) {
        return classLoader;
    }

    /**
     * The logo itself is the aggregator's art; here only its time passes before the callback.
     */
    public void showLogo(Activity activity, final String logo, final int showTime, final IShowLogoCallBack callBack) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onFinished(logo, showTime);
            }
        }, showTime);
    }

    public void logAction(String data) {
        Log.i(TAG, "logAction " + data);
    }

    public void cancelAccount(SortedMap<String, String> params) {
        Log.i(TAG, "cancelAccount " + params);
    }

    public void Guestionnaire(SortedMap<String, String> params) {
        Log.i(TAG, "Guestionnaire " + params);
    }

    public void callMessage() {
        Log.i(TAG, "callMessage");
    }

    public void closeHealthTip() {
        Log.i(TAG, "closeHealthTip");
    }

    public void startActivity(Intent intent) {
        Log.i(TAG, "startActivity " + intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        ProxyPluginSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ProxyPluginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        ProxyPluginSDK.getInstance().onStart();
    }

    public void onPause() {
        ProxyPluginSDK.getInstance().onPause();
    }

    public void onResume() {
        ProxyPluginSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        ProxyPluginSDK.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        ProxyPluginSDK.getInstance().onStop();
    }

    public void onDestroy() {
        ProxyPluginSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        ProxyPluginSDK.getInstance().onRestart();
    }

    public void onSaveInstanceState(Bundle outState) {
        ProxyPluginSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ProxyPluginSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
