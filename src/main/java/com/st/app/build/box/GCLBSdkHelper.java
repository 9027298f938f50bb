/*
 * Exposes optional calls into a separate SDK class, looked up by name once, when the single
 * instance is created. Each public method returns silently if that class is absent; otherwise it
 * looks up a static method of the same name with matching parameter types and invokes it with the
 * given arguments. Lookup and invocation failures are logged rather than thrown.
 */
package com.st.app.build.box;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GCLBSdkHelper {

    private static final String TAG = GCLBSdkHelper.class.getSimpleName();

    /**
     * Stays null when the class cannot be found, which makes every public method a no-op for the
     * life of the process.
     */
    private Class<?> clzLbSdk;

    private boolean isSupportLbSdk() {
        return clzLbSdk != null;
    }

    /**
     * Private so that the holder below creates the only instance; the class lookup happens here
     * once and is not retried.
     */
    private GCLBSdkHelper() {
        try {
            clzLbSdk = Class.forName("com.lbplay.sdk.LebianSdk");
            Log.i(TAG, "lb sdk init success");
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "lb sdk init failed，UNSupport");
        }
    }

    /**
     * lb sdk 下载界面显示
     */
    public void openLbDownload(Context context) {
        if(!isSupportLbSdk()){
            return;
        }
        try {
            Method methodOpen = clzLbSdk.getMethod("openDownload", Context.class);
            // The null receiver means the method is called as static; an exception thrown inside
            // it arrives wrapped in InvocationTargetException and is only logged.
            methodOpen.invoke(null, context);
            Log.i(TAG, "lb sdk openDownload execute success");
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.i(TAG, "lb sdk openDownload execute failed");
        }
    }

    public void closeLbDownload( Context context) {
        if(!isSupportLbSdk()){
            return;
        }
        try {
            Method methodOpen = clzLbSdk.getMethod("closeDownload", Context.class);
            methodOpen.invoke(null, context);
            Log.i(TAG, "lb sdk closeDownload execute success");
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.i(TAG, "lb sdk closeDownload execute failed");
        }
    }

    /**
     * lb 通知sdk同意合规
     */
    public void setPrivacyChecked(Application application, Context context) {
        if(!isSupportLbSdk()){
            return;
        }
        try {
            // The parameter types must match the target's signature exactly (Application then
            // Context); otherwise NoSuchMethodException is logged.
            Method methodOpen = clzLbSdk.getMethod("setPrivacyChecked", Application.class, Context.class);
            methodOpen.invoke(null, application, context);
            Log.i(TAG, "lb sdk setPrivacyChecked execute success");
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.i(TAG, "lb sdk setPrivacyChecked execute failed");
        }
    }

    /**
     * 游戏内下载完整资源
     */
    public void downloadFullRes(Context context){
        if(!isSupportLbSdk()){
            return;
        }
        try {
            Method methodOpen = clzLbSdk.getMethod("downloadFullRes", Context.class);
            methodOpen.invoke(null, context);
            Log.i(TAG, "lb sdk downloadFullRes execute success");
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.i(TAG, "lb sdk downloadFullRes execute failed");
        }
    }

    public static GCLBSdkHelper get() {
        return Inner.instance;
    }

    /**
     * The holder class is initialised on the first call to get(), so the instance and its class
     * lookup are created once, then under the JVM class-initialisation lock.
     */
    private static class Inner {
        private static final GCLBSdkHelper instance = new GCLBSdkHelper();
    }

}
