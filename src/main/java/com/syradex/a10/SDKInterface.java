/*
 * Defines the contract that MainActivity drives: setup with an activity and context, a result
 * callback, account and payment actions, string-based game-event reports, hooks that may replace
 * the activity's Resources and ClassLoader, and one method for each activity lifecycle event
 * MainActivity forwards.
 */
package com.syradex.a10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

public interface SDKInterface {

    public abstract void init(Activity activity, Context ctx);

    /**
     * MainActivity calls this before init.
     */
    public abstract void setResultCallback(SDKResult result);

    public abstract void login();

    /**
     * MainActivity shows its exit dialog only when this returns false.
     */
    public abstract boolean onBackPressed();

    public abstract void logout();

    public abstract void pay(String param);

    public String getPlatformId();

    public String getChannelId();

    public void SendRolePlayMsg(String param);

    public void SendCreateRoleMsg(String param);

    public void SendEnterGameMsg(String param);

    public void SendLevelUpdateMsg(String param);

    public void SendGameDataMsg(String param);

    public void CancelAccount(String param);

    public void CloseHealthTip(String param);

    /**
     * Receives the activity's own Resources; whatever it returns is what MainActivity.getResources
     * hands out.
     */
    public Resources getResources(Resources raw);

    public ClassLoader getClassLoader(ClassLoader raw);

    public String extendFunc(String param);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent intent);

    public void onStop();

    public void onDestroy();

    public void onCreate(Bundle savedInstanceState);

    public void onRestart();

    public void onSaveInstanceState(Bundle savedInstanceState);

    public void onConfigurationChanged(Configuration newConfig);
}
