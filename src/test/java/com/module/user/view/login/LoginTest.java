/*
 * Exercises the login screen against the server that Host.server starts. A good login stores the
 * user and opens MainActivity once, and refused logins toast and store nothing. The agreement
 * links open AgreementActivity, the code label counts down, and a forced-offline message leads
 * back to login. Each test drives views through Host, waits on the looper and the server with
 * Host.await, and follows started activities with Host.next. The assertions read saved state
 * straight from SPUtils and UserDaoHelper.
 */
package com.module.user.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.base.BaseActivity;
import com.common.dao.helper.UserDaoHelper;
import com.common.util.SPUtils;
import com.module.main.view.activity.MainActivity;
import com.module.user.R;
import com.module.user.Server;
import com.module.user.view.me.AgreementActivity;
import com.module.user.view.user.UserActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Fills both fields and returns the same activity, so a test can chain findViewById onto it.
     */
    private static LoginActivity typed(LoginActivity login, String account, String pwd) {
        Host.type(login, R.id.login_edit_account, account);
        Host.type(login, R.id.login_edit_pwd, pwd);
        return login;
    }

    /** Android hands a receiver the activity it was registered on; Robolectric gives the sender's base context. */
    private static void asAndroidDelivers(Activity activity) {
        // Each receiver whose filter has BaseActivity.action is unregistered and re-registered
        // behind a wrapper that forwards the intent with the given activity as context. The new
        // filter carries only that one action.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(BaseActivity.action)) {
                BroadcastReceiver receiver = w.broadcastReceiver;
                activity.unregisterReceiver(receiver);
                activity.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        receiver.onReceive(activity, intent);
                    }
                }, new IntentFilter(BaseActivity.action), Context.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    @Test
    public void loginSavesTheUserAndOpensTheRolePagesOnce() {
        Host.server();
        LoginActivity login = Host.start(LoginActivity.class, null);
        View button = login.findViewById(R.id.login_button);
        // The button stays disabled until both account and password hold text; one field alone is
        // not enough.
        assertFalse(button.isEnabled());
        Host.type(login, R.id.login_edit_account, "admin");
        assertFalse(button.isEnabled());
        Host.type(login, R.id.login_edit_pwd, "admin123");
        assertTrue(button.isEnabled());
        // Ticking remember-password and the agreement is what the second LoginActivity at the end
        // must restore, along with both fields.
        Host.click(login.findViewById(R.id.login_checkbox_pwd));
        Host.click(login.findViewById(R.id.login_checkbox_agreement));
        Host.click(button);

        // The login answer arrives on another thread, so the test waits until a started activity
        // is queued instead of checking at once.
        assertTrue(Host.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        int uid = SPUtils.get("uid", 0);
        assertEquals("张伟", UserDaoHelper.getInstance().getDataById(uid).getMemberName());
        assertEquals(0, (int) SPUtils.get("role", -1));
        assertTrue(SPUtils.get("role_bool", false));
        MainActivity main = Host.next(login);
        Host.idle(1000);
        // After a second of looper time, draining every remaining started intent proves no second
        // MainActivity was launched. An intent without a component gives the string "null" and
        // passes.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
        assertTrue(login.isFinishing());
        assertEquals(4, ((ViewGroup) main.findViewById(com.module.main.R.id.nav_view)).getChildCount());

        LoginActivity again = Host.start(LoginActivity.class, null);
        assertEquals("admin", ((EditText) again.findViewById(R.id.login_edit_account)).getText().toString());
        assertEquals("admin123", ((EditText) again.findViewById(R.id.login_edit_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.login_checkbox_pwd)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.login_checkbox_agreement)).isChecked());
    }

    @Test
    public void refusedLoginsAgreementLinksAndCodeCountdown() {
        Host.server();
        LoginActivity login = Host.start(LoginActivity.class, null);
        Host.click(typed(login, "admin", "wrong").findViewById(R.id.login_button));
        // A wrong password and an account the server refuses each produce their own toast. Both
        // are awaited because the answers come off the main thread.
        assertTrue(Host.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.click(typed(login, "viewer", "viewer123").findViewById(R.id.login_button));
        assertTrue(Host.await(() -> "登录未授权".equals(ShadowToast.getTextOfLatestToast())));
        // Neither refusal may store a uid or start an activity.
        assertEquals(0, (int) SPUtils.get("uid", 0));
        assertNull(shadowOf(login).getNextStartedActivity());

        Host.click(login.findViewById(R.id.login_tv_agreement1));
        assertTrue(Host.screen(Host.<AgreementActivity>next(login)).contains("用户协议"));
        Host.click(login.findViewById(R.id.login_tv_agreement2));
        assertTrue(Host.screen(Host.<AgreementActivity>next(login)).contains("隐私政策"));

        TextView code = login.findViewById(R.id.login_tv_code);
        String text = code.getText().toString();
        Host.click(code);
        // Tapping the code label changes its text and makes it unclickable. After 61 seconds of
        // looper time the original text is back, so the countdown ends within that time.
        assertNotEquals(text, code.getText().toString());
        assertFalse(code.isClickable());
        Host.idle(61000);
        assertEquals(text, code.getText().toString());
    }

    @Test
    public void forcedOfflineDialogLeadsToLoginAndForgetsTheOldUser() throws Exception {
        // Host.login signs in as manager and returns the opened MainActivity; the extra second
        // lets its start-up requests finish.
        MainActivity main = Host.login("manager", "manager123");
        Host.idle(1000);
        asAndroidDelivers(main);
        // A second login for the same account made directly through Server.login comes before the
        // app's next request. After that request the forced-offline text must appear within
        // Host.await's 15 seconds.
        assertNotNull(Server.login("manager", "manager123"));
        Host.click(((ViewGroup) main.findViewById(com.module.main.R.id.nav_view)).getChildAt(3));
        String offline = main.getString(R.string.you_were_forced_offline);
        assertTrue(Host.await(() -> Host.screen(main).contains(offline)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog must clear the stored uid, finish MainActivity and start
        // LoginActivity.
        Host.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, (int) SPUtils.get("uid", 0));
        assertTrue(main.isFinishing());
        LoginActivity login = Host.next(main);
        Host.click(typed(login, "cleaner", "cleaner123").findViewById(R.id.login_button));
        assertTrue(Host.await(() -> SPUtils.get("uid", 0) != 0));
        MainActivity cleaner = Host.next(login);
        // The new user's profile must show the cleaner's name and not the manager's, so nothing of
        // the old user is carried over.
        Host.click(cleaner.findViewById(com.module.cleaner.R.id.cleaner_fragment_me_layout_info));
        String profile = Host.screen(Host.<UserActivity>next(cleaner));
        assertTrue(profile.contains("王芳"));
        assertFalse(profile.contains("李娜"));
    }
}
