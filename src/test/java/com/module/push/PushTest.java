package com.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.common.util.SPUtils;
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

    private static JSONObject member() {
        return (JSONObject) Host.call("Member/GetMember", null);
    }

    @Test
    public void xiaomiPhoneRegistersAndMainUploadsItsToken() {
        ShadowBuild.setManufacturer("Xiaomi");
        SPUtils.put("privacy", true);
        Host.login("cleaner", "cleaner123");
        String token = SPUtils.get("PUSH_TOKEN", "");
        assertFalse(token.isEmpty());
        assertTrue(Host.await(() -> token.equals(member().getString("manufacturerToken"))));
        assertEquals(OSUtils.PUSH_XIAOMI, member().getIntValue("manufacturer"));
    }

    @Test
    public void eachVendorTakesItsChannelOnceThePrivacyIsAccepted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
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
        assertEquals(-1, (int) SPUtils.get("PUSH_TYPE", -1));
        assertEquals("", SPUtils.get("PUSH_TOKEN", ""));

        SPUtils.put("privacy", true);
        Object[][] phones = {{"Google", OSUtils.PUSH_NONE}, {"HUAWEI", OSUtils.PUSH_HUAWEI}, {"OPPO", OSUtils.PUSH_OPPO},
                {"vivo", OSUtils.PUSH_VIVO}};
        for (Object[] phone : phones) {
            ShadowBuild.setManufacturer((String) phone[0]);
            ShadowBuild.setBrand((String) phone[0]);
            SPUtils.remove(app, "PUSH_TOKEN");
            Host.start(LoginActivity.class, null);
            assertEquals(phone[1], SPUtils.get("PUSH_TYPE", -1));
            if (phone[1].equals(OSUtils.PUSH_NONE)) {
                Host.idle(500);
                assertEquals("", SPUtils.get("PUSH_TOKEN", ""));
            } else {
                assertTrue((String) phone[0], Host.await(() -> !SPUtils.get("PUSH_TOKEN", "").isEmpty()));
            }
        }
    }
}
