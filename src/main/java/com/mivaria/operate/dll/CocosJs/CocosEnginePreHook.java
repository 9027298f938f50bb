/*
 * Reads optional SDK settings from a properties file into PublicSetting, then asks a remote
 * endpoint whether this game build should have its Cocos native library hooked. preHook first runs
 * initExtSetting, then builds the request URL from the default shared preferences and posts the
 * game package, its version code and the SDK version code on a background thread. When the reply's
 * result has type 0 and both a change word and a replace word, the thread initialises ShadowHook,
 * loads the native library, passes both words to DLLJni and starts a hook on a .so named by
 * manifest meta-data or found by scanning. The calling thread waits at most three seconds for that
 * request and, on timeout, turns off web speed-up in WebEngineConf.
 */
package com.mivaria.operate.dll.CocosJs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bytedance.shadowhook.ShadowHook;
import com.mivaria.operate.dll.DLLJni;
import com.mivaria.operate.dll.WebClient.HttpTool;
import com.mivaria.operate.dll.WebClient.WebEngineConf;
import com.mivaria.operate.support.AlContext;
import com.mivaria.operate.support.AlLog;
import com.mivaria.operate.support.persist.PublicSetting;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CocosEnginePreHook {
    public final static String KEY_DLL_STRATEGY      = "key_dll_strategy";
    public static final String KEY_SDK_USERNAME_LOGIN = "sdk_username_login";
    public static final String KEY_IM_API_ENV = "im_api_env";
    public static final String KEY_FCM_ENVIRONMENT = "fcm_environment_key";
    public static final String KEY_SDK_API_ENV = "sdk_api_env";
    /**
     * Optional properties file, looked for only in the app-specific external files directory; if
     * it is absent, initExtSetting returns without changing any setting.
     */
    public static final String EXT_PROPERTIES_FILE = "sdk_ext.properties";
    public static final String KEY_SDK_API_DOMAIN = "sdk_api_domain";
    public static final String KEY_SDK_API_VERSION = "sdk_api_version";
    /**
     * Used by preHook when the default shared preferences hold no domain or no version; with both
     * defaults the path part of the URL becomes /stk/sdk/v1.0/tool-gameFeature.
     */
    public static final String DEFAULT_API_DOMAIN = "https://sdk-api.example";
    public static final String DEFAULT_API_VERSION = "1.0";

    /**
     * Copies recognised keys from the properties file into PublicSetting; keys that are missing
     * leave the stored values untouched, and any failure is logged and not rethrown.
     */
    public static void initExtSetting(Context context){
        File extDir=context.getExternalFilesDir(null);
        File extPropFile=new File(extDir, EXT_PROPERTIES_FILE);
        if (!extPropFile.exists()){
            AlLog.d("[GT] initExtSetting file not exist!");
            return;
        }

        try (FileInputStream inputStream = new FileInputStream(extPropFile)) {

            Properties properties = new Properties();
            properties.load(inputStream);

            Object sdkApiEnv = properties.get(KEY_SDK_API_ENV);
            String domain = (String) properties.get(KEY_SDK_API_DOMAIN);
            Object fcm = properties.get(KEY_FCM_ENVIRONMENT);
            Object im = properties.get(KEY_IM_API_ENV);
            String apiVersion = (String) properties.get(KEY_SDK_API_VERSION);
            String userNameLogin = (String) properties.get(KEY_SDK_USERNAME_LOGIN);
            String dllStrategy = (String) properties.get(KEY_DLL_STRATEGY);

            // The environment, FCM and IM values must be decimal integers; a value such as "dev"
            // throws NumberFormatException, which ends the copy, so keys already written stay set
            // and the later keys are skipped.
            if (sdkApiEnv!=null) {
                PublicSetting.set(context, KEY_SDK_API_ENV, Integer.parseInt((String) sdkApiEnv));
            }
            if (domain!=null && !TextUtils.isEmpty(domain)) {
                PublicSetting.set(context, KEY_SDK_API_DOMAIN, domain);
            }
            if (fcm!=null) {
                PublicSetting.set(context, KEY_FCM_ENVIRONMENT, Integer.parseInt((String) fcm));
            }
            if (im!=null) {
                PublicSetting.set(context, KEY_IM_API_ENV, Integer.parseInt((String) im));
            }
            if (apiVersion!=null){
                PublicSetting.set(context, KEY_SDK_API_VERSION, apiVersion);
            }
            if (userNameLogin!=null && !userNameLogin.isEmpty()){
                // Stored as a boolean: "1" gives true and any other integer such as "0" or "2"
                // gives false, while non-numeric text aborts like the keys above.
                PublicSetting.set(context, KEY_SDK_USERNAME_LOGIN, (Integer.parseInt(userNameLogin)==1));
            }
            // An empty strategy value is ignored, so the properties file cannot clear a stored
            // strategy.
            if (!TextUtils.isEmpty(dllStrategy)){
                PublicSetting.set(context, KEY_DLL_STRATEGY, dllStrategy);
            }
        } catch (Throwable e) {
            AlLog.e(e,"[GT] exception: %s",e.getMessage());
        }
    }

    /**
     * Returns the file name (not the path) of the first .so in the app's native library directory
     * that DLLJni.getCocosLib accepts, in the order listFiles gives; returns "" when the directory
     * cannot be listed or nothing matches.
     */
    public static String checkIsCocosSo(Context context) {
        // 获取应用程序的so文件所在目录
        String libPath = context.getApplicationInfo().nativeLibraryDir;
        // 获取so文件列表
        File[] libFiles = new File(libPath).listFiles();
        if (libFiles != null) {
            for (File libFile : libFiles) {
                if (libFile.getName().endsWith(".so")) {
                    if (DLLJni.getCocosLib(libFile.getAbsolutePath())) {
                        return libFile.getName();
                    }
                }
            }
        }
        return "";
    }


    /**
     * 获取meta data value
     */
    public static String getMetaDataValue(Context context,String name) {
        // Returns null when there is no PackageManager, the app has no meta-data, the key is
        // absent or the package lookup fails; preHook treats null as the signal to scan for the
        // library instead.
        ApplicationInfo appInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }

            return appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Class.forName also initialises the class when it is found; only ClassNotFoundException is
     * turned into false, and other errors propagate.
     */
    public static boolean isHasClass(String clazzName) {
        try {
            Class.forName(clazzName);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Blocks the caller for up to three seconds; the request, the parsing and any hooking run on a
     * new thread, which keeps running after the wait ends.
     */
    public static void preHook(Context context, int cocosSdkVersionCode){
        CountDownLatch latch = new CountDownLatch(1);
        initExtSetting(context);
        AlContext.initLog("OPERATE", "release");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The domain and version come from the default shared preferences; for example, domain D
        // and version 2.0 give D/stk/sdk/v2.0/tool-gameFeature.
        String apiUrl = String.format("%s/stk/sdk/v%s/%s", preferences.getString(KEY_SDK_API_DOMAIN, DEFAULT_API_DOMAIN), preferences.getString(KEY_SDK_API_VERSION, DEFAULT_API_VERSION), "tool-gameFeature");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as true and is set to false on every path except type 0 with both words
                // non-empty; an exception anywhere before the hook block, such as a failed POST or
                // malformed JSON, is caught below and also yields false.
                boolean isSuccess = true;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String packageName = packageInfo.packageName;
                    int versionCode = packageInfo.versionCode;

                    // The body is form-style text, for example
                    // game_package=P&game_version_code=12&sdk_version_code=3, built without any
                    // encoding of the values.
                    StringBuilder body= new StringBuilder();
                    body.append("game_package=");
                    body.append(packageName);
                    body.append("&game_version_code=");
                    body.append(versionCode);
                    body.append("&sdk_version_code=");
                    body.append(cocosSdkVersionCode);

                    AlLog.v("[GT] preHook request body: %s", body);

                    String responseData= HttpTool.doPostRequest(context, apiUrl, body.toString());
                    if (!TextUtils.isEmpty(responseData)) {
                        AlLog.d("[GT] preHook responseData = " + responseData);
                        // Only the "result" object is used; a reply without it, or with a
                        // non-object value there, counts as failure.
                        JSONObject resultJson= new JSONObject(responseData).optJSONObject("result");
                        if (resultJson != null) {
                            CocosSpeedConf conf=new CocosSpeedConf(resultJson);
                            // Type 0 is the only type acted on; any other type gives failure
                            // without touching native code.
                            if (conf.initType.type==0){
                                String changeWord=conf.initType.changeWord;
                                String replaceWord=conf.initType.replaceWord;
                                if(TextUtils.isEmpty(changeWord)){
                                    isSuccess = false;
                                }else if(TextUtils.isEmpty(replaceWord)){
                                    isSuccess = false;
                                }else{
                                    // 挂载过程中的异常不改变结果
                                    try {
                                        // ShadowHook is initialised in UNIQUE mode, then the
                                        // native library is loaded, then the two words are handed
                                        // over, and only after that is the hook started on the
                                        // chosen library.
                                        ShadowHook.init(
                                                new ShadowHook.ConfigBuilder()
                                                        .setMode(ShadowHook.Mode.UNIQUE)
                                                        .build()
                                        );
                                        System.loadLibrary("shook");
                                        DLLJni.setCocosSpeedUpStr(changeWord,replaceWord);
                                        // The manifest's android.app.lib_name meta-data wins; only
                                        // when it is absent is the library found by scanning, and
                                        // an empty scan result is still passed to startHook.
                                        String metaSoName = getMetaDataValue(context, "android.app.lib_name");
                                        if (metaSoName == null) {
                                            String cocosSoName = checkIsCocosSo(context);
                                            AlLog.d("[GT] Custom Cocos Speed Up:" + cocosSoName);
                                            DLLJni.startHook(cocosSoName, 3, 0);
                                        } else {
                                            AlLog.d("[GT] Cocos Speed Up："+metaSoName);
                                            // The meta-data holds a bare name, so a value of
                                            // "game" becomes the file name "libgame.so".
                                            DLLJni.startHook("lib" + metaSoName + ".so", 3, 0);
                                        }
                                    } catch (Throwable e) {
                                    }
                                }
                            }else{
                                isSuccess = false;
                            }
                        }else{
                            isSuccess = false;
                        }
                    }else{
                        isSuccess = false;
                    }
                }catch (Exception e){
                    isSuccess = false;
                }

                // The latch is released before the outcome is recorded, so the waiting caller can
                // resume before CocosSpeedUp has been told the result.
                latch.countDown();
                CocosSpeedUp.setCocosSpeedUp(isSuccess);
            }
        }).start();

        try {
            // await returns false only when three seconds pass without countDown; a reply that
            // arrives later still runs the hook and records its result.
            if (!latch.await(3, TimeUnit.SECONDS)) {
                // 3秒内请求未完成，执行降级处理
                WebEngineConf.getInstance().setIsWebSpeedUp(false);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait early without the fallback being applied.
            e.printStackTrace();
        }
    }

}
