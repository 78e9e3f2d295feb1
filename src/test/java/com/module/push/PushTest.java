/*
 * Checks push registration, which depends on the "privacy" preference and on the manufacturer
 * string set through ShadowBuild. Registration stores a channel under PUSH_TYPE and a token under
 * PUSH_TOKEN or GT_TOKEN in SPUtils. After login, the main screen uploads the token to the member
 * record, read back through member. The last test starts MainActivity with the action extra
 * "MsgFragment" and expects the cleaner's message list to appear.
 */
package com.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.common.util.SPUtils;
import com.module.cleaner.view.fragment.CMsgFragment;
import com.module.main.Api;
import com.module.main.view.activity.MainActivity;
import com.module.push.getui.GTPushService;
import com.module.push.oppo.OPMessageService;
import com.module.push.oppo.OPPushMessageService;
import com.module.push.vovo.PushMessageReceiverImpl;
import com.module.push.xiaomi.XMMessageReceiver;
import com.module.user.view.login.LoginActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Push registration from the login screen, on each vendor's phone, and the token upload of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Fetched afresh on each call, so an await sees the upload as soon as the server has it.
     */
    private static JSONObject member() {
        return (JSONObject) Host.call("Member/GetMember", null);
    }

    @Test
    public void xiaomiPhoneRegistersAndMainUploadsItsToken() {
        // The manufacturer must be set before login, because registration picks its channel from
        // it.
        ShadowBuild.setManufacturer("Xiaomi");
        SPUtils.put("privacy", true);
        Host.login("cleaner", "cleaner123");
        String token = SPUtils.get("PUSH_TOKEN", "");
        assertFalse(token.isEmpty());
        assertTrue(Host.await(() -> token.equals(member().getString("manufacturerToken"))));
        // The upload carries the channel code as well as the token.
        assertEquals(OSUtils.PUSH_XIAOMI, member().getIntValue("manufacturer"));
    }

    @Test
    public void eachVendorTakesItsChannelOnceThePrivacyIsAccepted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // getServiceInfo and getReceiverInfo throw NameNotFoundException for components the
        // manifest does not declare, so these loops fail the test when one is missing.
        for (Class<?> c : new Class<?>[]{GTPushService.class, OPMessageService.class, OPPushMessageService.class}) {
            pm.getServiceInfo(new ComponentName(app, c), 0);
        }
        for (Class<?> c : new Class<?>[]{XMMessageReceiver.class, PushMessageReceiverImpl.class}) {
            pm.getReceiverInfo(new ComponentName(app, c), 0);
        }

        Host.server();
        ShadowBuild.setManufacturer("HUAWEI");
        Host.start(LoginActivity.class, null);
        Host.idle(500);
        // Without the privacy flag, opening login stores no channel and no token, so the defaults
        // -1 and "" come back.
        assertEquals(-1, (int) SPUtils.get("PUSH_TYPE", -1));
        assertEquals("", SPUtils.get("PUSH_TOKEN", ""));

        SPUtils.put("privacy", true);
        // Each entry pairs a manufacturer string, also used as the brand, with the channel
        // expected for it.
        Object[][] phones = {{"Google", OSUtils.PUSH_NONE}, {"HUAWEI", OSUtils.PUSH_HUAWEI}, {"OPPO", OSUtils.PUSH_OPPO},
                {"vivo", OSUtils.PUSH_VIVO}};
        for (Object[] phone : phones) {
            ShadowBuild.setManufacturer((String) phone[0]);
            ShadowBuild.setBrand((String) phone[0]);
            // The token is removed before each round, so a token found afterwards belongs to that
            // phone.
            SPUtils.remove(app, "PUSH_TOKEN");
            Host.start(LoginActivity.class, null);
            assertEquals(phone[1], SPUtils.get("PUSH_TYPE", -1));
            // With no channel, nothing must appear even after idling.
            if (phone[1].equals(OSUtils.PUSH_NONE)) {
                Host.idle(500);
                assertEquals("", SPUtils.get("PUSH_TOKEN", ""));
            } else {
                // The manufacturer string serves as the failure message, naming the phone that got
                // no token.
                assertTrue((String) phone[0], Host.await(() -> !SPUtils.get("PUSH_TOKEN", "").isEmpty()));
            }
        }
    }

    @Test
    public void getuiHandsOverItsClientIdAndMainUploadsIt() {
        ShadowBuild.setManufacturer("HUAWEI");
        SPUtils.put("privacy", true);
        Host.login("cleaner", "cleaner123");
        // The GT_TOKEN client id is uploaded as the member's pushToken, not as manufacturerToken.
        String clientId = SPUtils.get("GT_TOKEN", "");
        assertFalse(clientId.isEmpty());
        assertTrue(Host.await(() -> clientId.equals(member().getString("pushToken"))));
    }

    @Test
    public void aNoticeOpenedOnAColdStartShowsThePendingNotices() {
        Host.login("cleaner", "cleaner123");
        // The expected row count is the first page of 10 from Message/GetCleanMessage.
        int buildings = ((JSONObject) Host.call("Message/GetCleanMessage?pageIndex=1&pageSize=10", null)).getJSONArray("data").size();
        // The "action" extra set to "MsgFragment" asks MainActivity to open on the message page.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("action", "MsgFragment");
        MainActivity cleaner = Host.start(MainActivity.class, notice);
        RecyclerView list = Api.page(cleaner, CMsgFragment.class).getView().findViewById(com.module.cleaner.R.id.cleaner_fragment_msg_lrv);
        // The buildings > 0 guard keeps the check from passing on an empty list.
        assertTrue(buildings > 0 && Host.await(() -> list.getChildCount() == buildings));
    }
}
