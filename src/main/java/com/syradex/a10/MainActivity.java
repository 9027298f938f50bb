/*
 * Hosts the Unity player and connects it to an SDK object behind SDKInterface, plus the JyslSDK
 * singleton. onCreate checks device memory, creates the SDK object, installs its result callback,
 * initializes it and registers a battery receiver. After that, lifecycle events, back presses and
 * Resources and ClassLoader lookups are forwarded to the SDK object whenever it is non-null.
 * Results return to Unity through SendMessage, which wraps a message name and a JSON payload for
 * SDKManager.CallFromNative. Most public methods delegate to the SDK object and do nothing when it
 * is null.
 */
package com.syradex.a10;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.dcproxy.openapi.JyslSDK;
import com.st.app.build.box.GCLBSdkHelper;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    private static String TAG = "MainActivity";
    private SDKInterface sdkInstance;
    private Toast mToast;
    private boolean openToast = false;

    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private String recordingPath;
    /**
     * Each onCreate step appends a line here, so the catch block's log shows how far startup got
     * before an exception.
     */
    private String catchString = "";

    /**
     * Set only by RegisterReceiver; it stays null if onCreate throws earlier, so onDestroy and
     * GetBatteryValue check it before use.
     */
    private BatteryReceiver batteryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            // On a low-memory device the dialog is only shown and startup continues; the process
            // ends once the user confirms the dialog.
            if (!checkTotalMemAvailable()) {
                showTotalNotAvailableExit();

            }

            // openToast is false, so mToast stays null and showTip returns without showing
            // anything.
            if (openToast) {
                mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }

            catchString = "1.获取SDK对象!" + "\n";

            sdkInstance = getSDKInstance("dkm");

            // The callback is installed before init, so any result that init reports already has a
            // handler.
            setResultCallback();

            catchString += "2.设置SDKResultCallBack!" + "\n";

            catchString += "3.语音模块创建!" + "\n";

            if (sdkInstance != null) {
                // The activity is passed as both the Activity and the Context argument.
                sdkInstance.init(this, this);
                sdkInstance.onCreate(savedInstanceState);
            }
            catchString += "4.SDK初始化!MainActivity是否为空:" + (null == this) + "\n";

            catchString += "5.SpeechRecognizer.createRecognizer" + "\n";

            // JyslSDK is created whether or not sdkInstance is null.
            JyslSDK.getInstance().onCreate(savedInstanceState);

            catchString += "6.JyslSDK.getInstance().onCreate(savedInstanceState);" + "\n";

            // This runs last, so an exception in any earlier step skips receiver registration.
            RegisterReceiver();
        } catch (Exception e) {
            // The exception is only logged; the activity keeps running with whatever state was set
            // before it.
            Log.e(TAG, catchString, e);
        }
    }

    private SDKInterface getSDKInstance(String channelId) {

        // Both branches build a DKMSDK, so the result does not depend on channelId.
        if (channelId == "dkm") {
            return new DKMSDK();
        } else {
            return new DKMSDK();
        }
    }

    private void setResultCallback() {
        if (sdkInstance != null) {
            sdkInstance.setResultCallback(new SDKResult() {
                @Override
                public void onResult(int index, JSONObject info) {
                    System.out.println("setResultCallback" + index);
                    // Index 1 sends two messages to Unity: first the bare SDK_INIT_CALLBACK string
                    // from StartGame, then the JSON wrapper. Index 12 ends the process, and
                    // indexes not listed here, such as 2, are ignored.
                    switch (index) {
                        case 1:
                            StartGame();
                            SendMessage("SDK_INIT_CALLBACK", info);
                            break;
                        case 3:
                            SendMessage("LOGIN_CALLBACK", info);
                            break;
                        case 4:
                            SendMessage("LOGIN_FAILED_CALLBACK", info);
                            break;
                        case 7:
                            SendMessage("LOGOUT_CALLBACK", info);
                            break;
                        case 12:
                            exitGame();
                            break;
                        case 5:
                            SendMessage("SWITCH_ACCOUNT_CALLBACK", info);
                            break;
                    }
                }
            });
        }
    }

    public void Login(String param) {
        if (sdkInstance != null) {
            sdkInstance.login();
        }
    }

    public void Logout(String param) {
        if (sdkInstance != null) {
            sdkInstance.logout();
        }
    }

    public void Pay(String param) {
        if (sdkInstance != null) {
            sdkInstance.pay(param);
        }
    }

    public float GetScreenBrightnessN() {
        // This is the window's override value; it is -1 when no override has been set and the
        // system brightness applies.
        return MainActivity.this.getWindow().getAttributes().screenBrightness;
    }


    public void SetScreenBrightnessN(final float brightness) {

        // Window attributes are changed on the UI thread. Values from 0 to 1 set the level, and a
        // negative value returns control to the system setting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams attributes = MainActivity.this.getWindow().getAttributes();
                attributes.screenBrightness = brightness;
                MainActivity.this.getWindow().setAttributes(attributes);
            }
        });
    }

    public String GetPkgConfigString(String key) {
        // The string resource is looked up by name at run time through the overridden
        // getResources, so an SDK-wrapped Resources takes part. getIdentifier returns 0 for an
        // unknown name, and that case yields "".
        int stringId = MainActivity.this.getResources().getIdentifier(key, "string", MainActivity.this.getPackageName());

        if (stringId > 0) {
            return MainActivity.this.getResources().getString(stringId);
        }

        return "";
    }

    public String getPlatformId() {
        if (sdkInstance != null) {
            return sdkInstance.getPlatformId();
        }

        // "0" is the fallback when the SDK object was never created.
        return "0";
    }

    public String getChannelId() {
        if (sdkInstance != null) {
            return sdkInstance.getChannelId();
        }

        return "0";
    }

    public String getVersionCode() {

        return "";
    }

    public void SendCreateRoleMsg(String param) {
        if (sdkInstance != null) {
            sdkInstance.SendCreateRoleMsg(param);
        }

    }

    public void SendEnterGameMsg(String param) {
        if (sdkInstance != null) {
            sdkInstance.SendEnterGameMsg(param);
        }
    }

    public void SendLevelUpdateMsg(String param) {
        if (sdkInstance != null) {
            sdkInstance.SendLevelUpdateMsg(param);
        }
    }

    public void SendGameDataMsg(String param) {
        if (sdkInstance != null) {
            sdkInstance.SendGameDataMsg(param);
        }
    }

    public void CancelAccount(String param) {
        if (sdkInstance != null) {
            sdkInstance.CancelAccount(param);
        }
    }

    public void CloseHealthTip(String param) {
        Log.i(Config.UnityTag, "closeHealthTip: " + param);
        if (sdkInstance != null) {
            sdkInstance.CloseHealthTip(param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (sdkInstance != null) {
            sdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (sdkInstance != null) {
            sdkInstance.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (sdkInstance != null) {
            sdkInstance.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (sdkInstance != null) {
            sdkInstance.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (sdkInstance != null) {
            sdkInstance.onNewIntent(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (sdkInstance != null) {
            sdkInstance.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if registration actually happened in onCreate.
        super.onDestroy();

        if (sdkInstance != null) {
            sdkInstance.onDestroy();
        }

        if (null != batteryReceiver) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (sdkInstance != null) {
            sdkInstance.onRestart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (sdkInstance != null) {
            sdkInstance.onSaveInstanceState(savedInstanceState);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (sdkInstance != null) {
            sdkInstance.onConfigurationChanged(newConfig);
        }
    }

    public void OpenLBDown(String param) {
        GCLBSdkHelper.get().setPrivacyChecked(getApplication(), this);
        GCLBSdkHelper.get().openLbDownload(this);
    }

    public void Complaint(String param) {
        JyslSDK.getInstance().callMessage();
    }

    public String getLocalCountry() {
        return "CN";
    }

    public String getLocalCurrency() {
        return "CNY";
    }

    @Override
    public Resources getResources() {
        // This can run before onCreate assigns sdkInstance, for example during super.onCreate; in
        // that case the unwrapped Resources are returned.
        if (sdkInstance != null) {
            return sdkInstance.getResources(super.getResources());
        } else {
            return super.getResources();
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        // As with getResources, the SDK object's replacement is used only after it exists.
        if (sdkInstance != null) {
            return sdkInstance.getClassLoader(super.getClassLoader());
        } else {
            return super.getClassLoader();
        }
    }

    /**
     * 主要用来屏蔽unity界面onKeyDown拦截back事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by onBackPressed, and returning false keeps the Unity base
        // handler from receiving it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {

        // The exit dialog appears only when an SDK object exists and its onBackPressed returns
        // false. Without an SDK object, a back press does nothing, because super.onBackPressed is
        // never called.
        if (sdkInstance != null && !sdkInstance.onBackPressed()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
            dialog.setTitle("退出游戏");
            dialog.setMessage("您确定要退出游戏么?");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitGame();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public String ExtendFunc(String param) {
        String result = "";
        if (sdkInstance != null) {
            result = sdkInstance.extendFunc(param);
        }

        return result;
    }

    public void exitGame() {
        // After finish, the process is killed outright, so no further lifecycle callbacks such as
        // onDestroy can be relied on.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void startActivity(Intent intent) {
        // JyslSDK is shown every intent before the normal launch.
        JyslSDK.getInstance().startActivity(intent);
        super.startActivity(intent);
    }

    public void RestartApplication(String param) {

        // The worker thread starts a fresh launch intent for this package and then kills the
        // process, while finish() runs immediately on the calling thread.
        new Thread() {
            @Override
            public void run() {
                Intent intent = MainActivity.this.getBaseContext().getPackageManager().
                        getLaunchIntentForPackage(MainActivity.this.getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();

        finish();
    }

    public void GetBatteryValue(String param) {
        if (null != batteryReceiver) {
            batteryReceiver.SendBatteryChangeMsg();
        }
    }

    private void RegisterReceiver() {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver(this);
        registerReceiver(batteryReceiver, batteryFilter);
    }


    /**
     * Builds {"msgName": msgName, "data": info}; for example, a login result becomes
     * {"msgName":"LOGIN_CALLBACK","data":{...}}. If put fails, the object is still sent as it is.
     */
    public static void SendMessage(String msgName, JSONObject info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgName", msgName);
            jsonObject.put("data", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("SendMessage" + jsonObject.toString());
        UnityPlayer.UnitySendMessage("SDKManager", "CallFromNative", jsonObject.toString());
    }

    public static void StartGame() {
        System.out.println("StartGame");
        // Unlike SendMessage, this sends the bare name rather than a JSON wrapper.
        UnityPlayer.UnitySendMessage("SDKManager", "CallFromNative", "SDK_INIT_CALLBACK");
    }

    public static int getPackageCode(Context context) // 获取版本号VersionCode
    {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            // Returns 0 when the package info lookup fails.
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取VersionName
     */
    public static String getPackageName(Context context) {
        // This returns the versionName, not the package name, and returns "" when the lookup
        // fails.
        PackageManager pm = context.getPackageManager();
        String packageName = "";
        try {
            packageName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public String getGamePkg() {
        return JyslSDK.getInstance().getGamePkg();
    }

    private void showTip(final String str) {
        if (mToast == null) {
            return;
        }

        mToast.setText(str);
        mToast.show();
    }

    private void showLog(String content) {
    }

    private boolean checkTotalMemAvailable() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes, converted here to MiB. A 4 GiB device gives 4294967296 / 1048576 =
        // 4096, which passes; 2,800,000,000 bytes gives about 2670, which is below 3000 and fails.
        double totalMemMB = memoryInfo.totalMem * 1.0 / 1024 / 1024;
        if (totalMemMB < 3000) {
            return false;
        }

        return true;
    }

    private void showTotalNotAvailableExit() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle("配置过低")
                .setMessage("抱歉！您的配置过低，无法启动游戏。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGame();
                    }
                });
        // The dialog cannot be cancelled, so the only way out is the button that calls exitGame.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void toSelfSetting(String param) {
        PermissionUtil.gotoPermission(this);
    }

    //------------------------------语音部分开始--------------------------------
    public void StartRecording(String param) {

    }


    public void StopRecord(String param) {

    }


    public void CancelRecord(String param) {

    }


    public void BindXingeAccount(String param) {

    }
    //------------------------------语音部分结束--------------------------------
}
