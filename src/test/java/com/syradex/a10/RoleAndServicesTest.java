/*
 * Robolectric tests of the role, game-data and extension messages that Unity sends to
 * MainActivity. Role messages are checked through the roles stored in PrileLorConfig and the
 * channel's log. SDK service calls are checked through the JyslSDK log. The ExtendFunc cases check
 * its dispatch by methodName, the delayed logo reply, the clipboard and what unparsable input
 * does.
 */
package com.syradex.a10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleAndServicesTest {
    /**
     * The JSON is lenient, with single quotes and bare keys, which org.json accepts; replacing
     * "r1" gives each message its own role id.
     */
    private static final String ROLE = "{roleId:'r1', roleName:'Hero', roleLevel:12, serverId:'s1', serverName:'S1',"
            + " roleCreateTime:'1700000000', roleCe:'5000', roleLevelTime:'1700000100'}";

    @Test
    public void roleMessagesReachTheChannel() {
        MainActivity activity = AppRun.start(4096).get();

        activity.SendCreateRoleMsg(ROLE);
        activity.SendEnterGameMsg(ROLE.replace("r1", "r2"));
        activity.SendLevelUpdateMsg(ROLE.replace("r1", "r3"));

        // Each kind of role message is kept in its own field, so later messages don't overwrite
        // earlier ones.
        assertEquals("r1", PrileLorConfig.onCreateRoleInfo.getRoleId());
        assertEquals("r2", PrileLorConfig.onEnterRoleInfo.getRoleId());
        assertEquals("r3", PrileLorConfig.onLevelUpRoleInfo.getRoleId());
        List<String> channel = AppRun.logs("TheeOperate");
        // The create-role report is third from last: roleCe is sent as roleCE, and stage, recharge
        // amount and guild are sent as -1.
        assertEquals("sendRoleInfo serverId=s1 serverName=S1 roleId=r1 roleName=Hero roleLevel=12 roleCE=5000"
                + " roleStage=-1 roleRechargeAmount=-1 roleGuild=-1", channel.get(channel.size() - 3));
        assertTrue(channel.get(channel.size() - 1).contains("roleId=r3"));

        // A message without roleCe, or a level-up without roleLevelTime, reports nothing.
        activity.SendCreateRoleMsg(ROLE.replace("roleCe", "power"));
        // Renamed keys make these messages incomplete.
        activity.SendLevelUpdateMsg(ROLE.replace("roleLevelTime", "levelTime"));
        // The log's size is unchanged, so no report reached the channel for either message.
        assertEquals(channel.size(), AppRun.logs("TheeOperate").size());
    }

    @Test
    public void sdkServicesReceiveTheGameData() {
        MainActivity activity = AppRun.start(4096).get();

        activity.SendGameDataMsg("{\"infoType\":\"battle\"}");
        activity.CancelAccount("{uid:'u1', serverId:'s1', roleId:'r1'}");
        activity.CloseHealthTip("");
        activity.Complaint("");

        List<String> sdk = AppRun.logs("JyslSDK");
        assertEquals("logAction {\"infoType\":\"battle\"}", sdk.get(sdk.size() - 4));
        // The cancel fields reach the SDK with their keys in alphabetical order.
        assertEquals("cancelAccount {roleId=r1, serverId=s1, uid=u1}", sdk.get(sdk.size() - 3));
        assertEquals("closeHealthTip", sdk.get(sdk.size() - 2));
        assertEquals("callMessage", sdk.get(sdk.size() - 1));
        assertEquals("a10_android", activity.getGamePkg());
    }

    @Test
    public void extendFuncRunsEachMethod() throws Exception {
        MainActivity activity = AppRun.start(4096).get();

        // showLogo returns at once, and its reply comes only after showTime: nothing at 1999 ms,
        // code "0" at 2000 ms.
        assertEquals("", activity.ExtendFunc("{methodName:'showLogo', logo:'logo', showTime:2000, messageName:'LOGO_DONE'}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(AppRun.unityData("LOGO_DONE").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("0", AppRun.lastUnityData("LOGO_DONE").getString("code"));

        assertEquals("", activity.ExtendFunc("{methodName:'ArriveRole'}"));
        assertEquals("", activity.ExtendFunc("{methodName:'GuestQuestion', params1:'v3', params2:'d9'}"));
        List<String> sdk = AppRun.logs("JyslSDK");
        assertEquals("arriveRole", sdk.get(sdk.size() - 2));
        // params1 becomes role_vip_level and params2 becomes role_dev.
        assertEquals("Guestionnaire {role_dev=d9, role_vip_level=v3}", sdk.get(sdk.size() - 1));

        assertEquals("", activity.ExtendFunc("{methodName:'ClipOutPlayerId', params1:'player42'}"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        int sent = AppRun.unity().size();
        // Input that can't be parsed still gives "", and nothing is sent to the SDK or to Unity.
        assertEquals("", activity.ExtendFunc("not json"));
        assertEquals(sdk.size(), AppRun.logs("JyslSDK").size());
        assertEquals(sent, AppRun.unity().size());
    }
}
