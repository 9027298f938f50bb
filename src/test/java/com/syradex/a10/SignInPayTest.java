package com.syradex.a10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.callback.DcResultCallback;
import com.dcproxy.openapi.JyslSDK;
import com.mivaria.operate.api.TheeOperate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInPayTest {
    /**
     * A lenient JSON order; the test's edits to the price key drive the refused-order and
     * missing-price cases.
     */
    private static final String PAY = "{orderId:'cp1', productId:'p1', productName:'Gems', productDesc:'60 gems',"
            + " serverId:'s1', serverName:'S1', roleId:'r1', roleName:'Hero', roleLevel:35, price:6}";

    @Test
    public void loginSendsVerifiedUserAndReusesTheSession() throws Exception {
        MainActivity activity = AppRun.start(4096).get();

        activity.Login("");
        JSONObject user = AppRun.lastUnityData("LOGIN_CALLBACK");
        // The id and token Unity gets are the channel user's, after the server has checked them.
        assertEquals(TheeOperate.getUser().getAccount(), user.getString("user_id"));
        assertEquals(TheeOperate.getUser().getToken(), user.getString("token"));
        assertEquals(user.getString("user_id"), user.getString("username"));
        // Both fields carry the partner id read from the manifest.
        assertEquals("9130", user.getString("platform"));
        assertEquals("9130", user.getString("partner_id"));
        assertEquals("a10_android", user.getString("gamepkg"));
        assertEquals(1, user.getInt("versionCode"));
        assertEquals("1.0", user.getString("versionName"));
        // The first post of the run is the login check.
        assertTrue(AppRun.logs("DcHttp").get(0).startsWith("post /sdk/auth_login"));
        assertEquals(user.getString("user_id"), PrileLorConfig.sUid);
        assertEquals(user.getString("token"), PrileLorConfig.sToken);
        assertTrue(PrileLorConfig.getInstance().isLogin());

        // A second Login while signed in sends the same id and token again.
        activity.Login("");
        JSONObject again = AppRun.lastUnityData("LOGIN_CALLBACK");
        assertEquals(user.getString("user_id"), again.getString("user_id"));
        assertEquals(user.getString("token"), again.getString("token"));
    }

    @Test
    public void failedOrRejectedChannelLoginEndsInAResult() throws Exception {
        MainActivity activity = AppRun.start(4096).get();

        // The sign-in that follows a logout is cancelled.
        TheeOperate.failNextLogin();
        // A logout starts a new sign-in; here it fails, so only a failure with a msg is sent.
        activity.Logout("");
        assertEquals("登录失败", AppRun.lastUnityData("LOGIN_FAILED_CALLBACK").getString("msg"));
        assertEquals(0, AppRun.unityData("LOGIN_CALLBACK").size());

        // The server rejects the live session's token: that session is ended and a new one made.
        activity.Login("");
        String uid = AppRun.lastUnityData("LOGIN_CALLBACK").getString("user_id");
        // After the session expires, the next Login sends a logout for the old uid and then
        // completes a fresh sign-in.
        TheeOperate.expireSession();
        activity.Login("");
        assertEquals(uid, AppRun.lastUnityData("LOGOUT_CALLBACK").getString("uid"));
        assertEquals(2, AppRun.unityData("LOGIN_CALLBACK").size());
        assertNotEquals("", AppRun.lastUnityData("LOGIN_CALLBACK").getString("token"));
    }

    @Test
    public void logoutSendsLastUserAndSignsInAgain() throws Exception {
        MainActivity activity = AppRun.start(4096).get();
        activity.Login("");
        String uid = AppRun.lastUnityData("LOGIN_CALLBACK").getString("user_id");

        // Logout reports the last user in both uid and account, then signs in a different user.
        activity.Logout("");

        JSONObject logout = AppRun.lastUnityData("LOGOUT_CALLBACK");
        assertEquals(uid, logout.getString("uid"));
        assertEquals(uid, logout.getString("account"));
        assertEquals(2, AppRun.unityData("LOGIN_CALLBACK").size());
        assertNotEquals(uid, AppRun.lastUnityData("LOGIN_CALLBACK").getString("user_id"));
    }

    @Test
    public void payPlacesTheOrderWithTheChannel() throws Exception {
        MainActivity activity = AppRun.start(4096).get();
        final List<Integer> codes = new ArrayList<>();
        // Records each result code but still passes it on, so the app's own handling is unchanged.
        final DcResultCallback dkmsdk = JyslSDK.getInstance().getResultCallback();
        JyslSDK.getInstance().setResultCallback(new DcResultCallback() {
            @Override
            public void onResult(int code, JSONObject data) {
                codes.add(code);
                dkmsdk.onResult(code, data);
            }
        });

        // Not signed in: a sign-in starts and no order is placed.
        PrileLorConfig.sUid = null;
        // With no user id, Pay starts a sign-in and sends no recharge to the channel.
        activity.Pay(PAY);
        assertEquals(1, AppRun.unityData("LOGIN_CALLBACK").size());
        assertTrue(AppRun.logs("TheeOperate").stream().noneMatch(m -> m.startsWith("recharge")));

        activity.Pay(PAY);
        List<String> http = AppRun.logs("DcHttp");
        String order = http.get(http.size() - 1);
        assertTrue(order.startsWith("post /sdk/pay_order"));
        // The server makes the orderId, so it is cut from the logged answer: the 11 characters of
        // "orderId":" are skipped, and the text runs to the next quote.
        String orderId = order.substring(order.indexOf("\"orderId\":\"") + 11).split("\"")[0];
        List<String> channel = AppRun.logs("TheeOperate");
        // The channel gets the server's orderId rather than the game's cp1, and the price as 6.0.
        assertEquals("recharge price=6.0 orderId=" + orderId + " productName=Gems serverId=s1 serverName=S1"
                + " roleId=r1 roleName=Hero roleLevel=35", channel.get(channel.size() - 1));
        assertEquals(Integer.valueOf(11), codes.get(codes.size() - 1));

        // The flag is reset in finally so that it can't leak into later steps.
        TheeOperate.setPaid(true);
        try {
            activity.Pay(PAY);
        } finally {
            TheeOperate.setPaid(false);
        }
        assertEquals(Integer.valueOf(9), codes.get(codes.size() - 1));

        // An order that the server refuses ends as a failed payment.
        int recharges = AppRun.logs("TheeOperate").size();
        // Clearing the list leaves only the codes from the refused order.
        codes.clear();
        // A price of 0 is refused by the server, so the result is code 11 and no recharge is sent.
        activity.Pay(PAY.replace("price:6", "price:0"));
        assertEquals(Integer.valueOf(11), codes.get(codes.size() - 1));
        assertEquals(recharges, AppRun.logs("TheeOperate").size());

        // Without a price nothing is ordered and nothing is thrown.
        int posts = AppRun.logs("DcHttp").size();
        // With the price key removed, no order is posted.
        activity.Pay(PAY.replace(", price:6", ""));
        assertEquals(posts, AppRun.logs("DcHttp").size());
    }
}
