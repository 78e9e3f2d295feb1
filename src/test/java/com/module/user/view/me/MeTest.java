/*
 * Covers the pages reached from the Me tab: logout, password change, about, feedback and device
 * counts. Each test logs in through Host.login, switches tab, and follows started activities with
 * Host.next. It then checks both the screen and the server's records through Server and Host.http.
 * The password test puts the old password back in a finally block so that later logins still work.
 */
package com.module.user.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.dao.helper.UserDaoHelper;
import com.common.util.SPUtils;
import com.module.main.view.activity.MainActivity;
import com.module.user.R;
import com.module.user.Server;
import com.module.user.view.login.LoginActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Logs in and taps the nav_view child at index tab; the cleaner's Me page is index 2 and the
     * manager's is index 3.
     */
    private static MainActivity mePage(String account, String password, int tab) {
        MainActivity main = Host.login(account, password);
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(tab));
        return main;
    }

    /**
     * Waits up to Host.await's 15 seconds for the latest toast to equal text.
     */
    private static boolean toasted(String text) {
        return Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsPushTokenAndLocalUserAndOpensLogin() throws Exception {
        MainActivity main = mePage("cleaner", "cleaner123", 2);
        Host.idle(1000);
        // Uploads a push token first, so logout has one to clear and the final empty pushToken
        // check means something.
        Host.http("POST", "Member/UploadPushToken", SPUtils.get("token", ""),
                "{\"manufacturer\":1,\"manufacturerToken\":\"mt\",\"pushToken\":\"pt\"}");
        int uid = SPUtils.get("uid", 0);
        Host.click(main.findViewById(R.id.cleaner_fragment_me_set));
        SetActivity set = Host.next(main);
        Host.click(set.findViewById(R.id.set_bt_exit));
        // Cancelling the confirm dialog must leave the stored uid untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(uid, (int) SPUtils.get("uid", 0));

        // While this override fails the push-token route, logout must toast its failure and keep
        // SetActivity open. The finally block restores the route even if an assertion fails.
        Runnable up = Host.answer("member/uploadpushtoken", Host::down);
        try {
            Host.click(set.findViewById(R.id.set_bt_exit));
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            assertTrue(Host.await(() -> ShadowToast.showedToast("退出登录失败，请稍后再试")));
            assertFalse(set.isFinishing());
        } finally {
            up.run();
        }

        // With the route back, a confirmed logout must clear the server's push token, the stored
        // uid and role, and the local user record, and must open LoginActivity.
        Host.click(set.findViewById(R.id.set_bt_exit));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(Host.await(() -> set.isFinishing()));
        assertTrue(Host.next(set) instanceof LoginActivity);
        assertEquals("", Server.account("cleaner").getString("pushToken"));
        assertEquals(0, (int) SPUtils.get("uid", 0));
        assertEquals(-1, (int) SPUtils.get("role", -1));
        assertNull(UserDaoHelper.getInstance().getDataById(uid));
    }

    @Test
    public void passwordChangeRefusesBadInputAndReplacesTheOldPassword() throws Exception {
        MainActivity main = mePage("manager", "manager123", 3);
        Host.click(main.findViewById(R.id.me_bt_set));
        SetActivity set = Host.next(main);
        Host.click(set.findViewById(R.id.me_set_ba_pwd));
        UpdatePwdActivity pwd = Host.next(set);
        View ok = pwd.findViewById(R.id.update_pwd_tv_ok);
        assertFalse(ok.isEnabled());
        // Each row holds the old password, the new password, its repeat and the expected toast.
        // Rows run in order, and only the last succeeds and closes the page. The refused rows are
        // a mismatched repeat, a 4-character password, letters without digits and a wrong old
        // password.
        String[][] refused = {
                {"manager123", "abc12345", "abc12346", "新密码两次输入不一致"},
                {"manager123", "ab12", "ab12", "新密码必须是6-12位字母及数字"},
                {"manager123", "abcdefgh", "abcdefgh", "新密码必须是6-12位字母及数字"},
                {"wrong123", "abc12345", "abc12345", "原密码错误"},
                {"manager123", "abc12345", "abc12345", "修改成功"}};
        String token = null;
        try {
            for (String[] c : refused) {
                Host.type(pwd, R.id.update_pwd_et_old_pwd, c[0]);
                Host.type(pwd, R.id.update_pwd_et_new_pwd, c[1]);
                Host.type(pwd, R.id.update_pwd_et_new_pwd_next, c[2]);
                // OK is enabled once all three fields hold text, even for input that will be
                // refused.
                assertTrue(ok.isEnabled());
                // Counting toasts before the click makes the wait need a new toast. Rows 2 and 3
                // expect the same text, so the earlier toast alone cannot pass.
                int shown = ShadowToast.shownToastCount();
                Host.click(ok);
                assertTrue(c[3], Host.await(() -> ShadowToast.shownToastCount() > shown) && toasted(c[3]));
            }
            assertTrue(pwd.isFinishing());
            assertNull(Server.login("manager", "manager123"));
            token = Server.login("manager", "abc12345");
            assertNotNull(token);
        } finally {
            // Sets manager123 back through the account-set endpoint whenever the new password logs
            // in. If the change never happened, token stays null and nothing is sent.
            if (token == null) {
                token = Server.login("manager", "abc12345");
            }
            if (token != null) {
                Host.http("POST", "v2/Account/AccountSet", token,
                        "{\"memberId\":2,\"password\":\"abc12345\",\"newPassword\":\"manager123\"}");
            }
        }
    }

    @Test
    public void aboutShowsVersionsChecksUpdateAndOpensAgreements() {
        Host.server();
        SetActivity set = Host.start(SetActivity.class, null);
        Host.click(set.findViewById(R.id.me_set_ba_about));
        AboutActivity about = Host.next(set);
        // The installed version shows at once, while the new-version notice waits for the server's
        // update answer.
        assertTrue(Host.screen(about).contains("1.0.0"));
        assertTrue(Host.await(() -> Host.screen(about).contains("发现新版本")));
        Host.click(about.findViewById(R.id.about_ba_check));
        assertTrue(Host.await(() -> Host.screen(about).contains("是否升级到1.0.1版本？")));
        // Dismissing the upgrade dialog lets the later taps reach the about page.
        ShadowDialog.getLatestDialog().dismiss();
        Host.click(about.findViewById(R.id.about_ba_agreement));
        assertTrue(Host.screen(Host.<AgreementActivity>next(about)).contains("用户协议"));
        Host.click(about.findViewById(R.id.about_ba_privacy));
        assertTrue(Host.screen(Host.<AgreementActivity>next(about)).contains("隐私政策"));
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndReachesTheServer() throws Exception {
        MainActivity main = mePage("cleaner", "cleaner123", 2);
        Host.click(main.findViewById(R.id.cleaner_fragment_me_help));
        HelpFeedActivity help = Host.next(main);
        Host.click(help.findViewById(R.id.help_feed_fa_help));
        // The help entry only toasts, so the text is read without waiting.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        Host.click(help.findViewById(R.id.help_feed_fa_feed));
        FeedActivity feed = Host.next(help);
        View ok = feed.findViewById(R.id.feed_tv_ok);
        Host.click(ok);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the content unique, so the search below finds this test's record among
        // those of earlier runs.
        String content = "镜子有裂缝 " + System.nanoTime();
        Host.type(feed, R.id.feed_et_content, content);
        // A contact made only of spaces counts as empty.
        Host.type(feed, R.id.feed_et_number, "  ");
        Host.click(ok);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        Host.type(feed, R.id.feed_et_number, "13900000009");
        Host.click(ok);
        assertTrue(Host.await(() -> Host.screen(feed).contains("提交成功，感谢您的反馈")));
        JSONArray sent = Server.records("feedbacks");
        // The record must carry this content, the phone number and member id 3, the id of the
        // cleaner logged in above.
        assertTrue(sent.stream().anyMatch(f -> content.equals(((JSONObject) f).getString("content"))
                && "13900000009".equals(((JSONObject) f).getString("phoneNumber"))
                && ((JSONObject) f).getIntValue("memberId") == 3));
    }

    @Test
    public void deviceCountsShowEachCategory() throws Exception {
        MainActivity main = mePage("manager", "manager123", 3);
        Host.click(main.findViewById(R.id.me_bt_device));
        DeviceNumberActivity devices = Host.next(main);
        JSONArray counts = Host.http("GET", "Member/DeviceCountByMemberId", SPUtils.get("token", ""), null).getJSONArray("data");
        RecyclerView list = devices.findViewById(R.id.recyclerview);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == counts.size()));
        assertTrue(counts.size() > 0);
        // A short idle lets the RecyclerView lay out its rows. Each visible row is then matched to
        // its data by adapter position, not by child index.
        Host.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            JSONObject c = counts.getJSONObject(list.getChildAdapterPosition(row));
            assertEquals(c.getString("categoryName"), ((TextView) row.findViewById(R.id.item_list_device_name)).getText().toString());
            assertEquals(c.getString("count"), ((TextView) row.findViewById(R.id.item_list_device_number)).getText().toString());
            assertNotNull(row.findViewById(R.id.item_list_device_img).getBackground());
        }
    }
}
