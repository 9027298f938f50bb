/*
 * Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here. Init succeeds,
 * sign-in makes a new guest account with a fresh token, billing answers unpaid, and each call is
 * written to the log under "TheeOperate". Only a test's own call may make the next init or
 * sign-in fail (failNextInit, failNextLogin), expire the session's token (expireSession) or make
 * billing answer paid (setPaid).
 */
package com.mivaria.operate.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.UUID;

public class TheeOperate {
    private static final String TAG = "TheeOperate";
    private static boolean sFailNextInit = false;
    private static boolean sFailNextLogin = false;
    private static boolean sPaid = false;
    private static TheeUserListener sUserListener;
    private static TheeUser sUser;

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public static void failNextInit() {
        sFailNextInit = true;
    }

    public static void failNextLogin() {
        sFailNextLogin = true;
    }

    /** The session stays signed in, but its token is gone, so the SDK server rejects it. */
    public static void expireSession() {
        sUser = new TheeUser(sUser.getAccount(), "");
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void onGameStart(Context context) {
        Log.i(TAG, "onGameStart");
    }

    public static void init(Activity activity, TheeOptions options, TheeListener listener) {
        boolean success = !sFailNextInit;
        sFailNextInit = false;
        Log.i(TAG, "init gameId=" + options.gameId + " success=" + success);
        listener.onResult(success, success ? 0 : 1, success ? "" : "init failed");
    }

    public static void setUserListener(TheeUserListener listener) {
        sUserListener = listener;
    }

    public static void login(Activity activity, TheeDataListener<TheeUser> listener) {
        if (sFailNextLogin) {
            sFailNextLogin = false;
            Log.i(TAG, "login cancelled");
            listener.onResult(false, 1, "login cancelled", null);
            return;
        }
        sUser = new TheeUser("guest_" + UUID.randomUUID().toString().substring(0, 8), UUID.randomUUID().toString());
        Log.i(TAG, "login account=" + sUser.getAccount());
        listener.onResult(true, 0, "", sUser);
    }

    public static boolean isLogin() {
        return sUser != null;
    }

    public static TheeUser getUser() {
        return sUser;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        sUser = null;
        sUserListener.onLogout();
    }

    public static void recharge(Activity activity, TheeOrder order, TheeListener listener) {
        Log.i(TAG, "recharge " + order);
        listener.onResult(sPaid, sPaid ? 0 : 1, sPaid ? "" : "unpaid");
    }

    public static void sendRoleInfo(TheeRoleInfo roleInfo, TheeListener listener) {
        Log.i(TAG, "sendRoleInfo " + roleInfo);
        listener.onResult(true, 0, "");
    }

    public static void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuitGame(false);
                    }
                })
                .show();
    }

    public static void destroy(Activity activity) {
        Log.i(TAG, "destroy");
    }
}
