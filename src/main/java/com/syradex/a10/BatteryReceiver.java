/*
 * Listens for battery broadcasts, keeps the latest level, scale and charger state, and on each
 * broadcast sends them as a BATTERY_VALUE_CHANGE_CALLBACK JSON message through the static
 * MainActivity.SendMessage. The getters return whatever the last broadcast stored.
 */
package com.syradex.a10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryReceiver extends BroadcastReceiver {

    private MainActivity mainActivity;

    /**
     * Before the first broadcast arrives, the getters report 100 of 100 and not charging.
     */
    private int current = 100 ; //当前电量
    private int total = 100 ;   //总电量

    //是否充电--true:表示已连接充电器--false:未连接充电器
    private boolean isCharge = false;

    public BatteryReceiver(MainActivity activity){
        mainActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If an extra is missing, level falls back to 0 and scale to 100, so a broadcast with no
        // extras is reported as 0 of 100.
        current = intent.getIntExtra("level", 0);    //获得当前电量
        total = intent.getIntExtra("scale", 100);    //获得总电量
        int plugType = intent.getIntExtra("plugged", -1);
        // An unplugged device reports 0 and a missing extra gives -1, and both yield false; only
        // AC, USB or wireless count as charging.
        isCharge =  plugType == BatteryManager.BATTERY_PLUGGED_AC ||
                    plugType == BatteryManager.BATTERY_PLUGGED_USB ||
                    plugType == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        SendBatteryChangeMsg();
    }

    public void SendBatteryChangeMsg(){
        JSONObject json = new JSONObject();
        try {
            json.put("current", current);
            // The field is named total but is sent under the JSON key "scale", for example
            // {"current":50,"scale":100,"isCharge":true}.
            json.put("scale", total);
            json.put("isCharge", isCharge);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MainActivity.SendMessage("BATTERY_VALUE_CHANGE_CALLBACK", json);
    }

    public int GetCurrent(){
        return current;
    }

    public int GetTotal(){
        return total;
    }

    public boolean IsCharge(){
        return isCharge;
    }

}
