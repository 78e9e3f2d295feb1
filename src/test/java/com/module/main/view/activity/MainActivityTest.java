/*
 * Logs in as a manager and checks the main screen. The push token saved in preferences must reach
 * the server's member record, and the update dialog must appear and is then dismissed. Each of the
 * four tabs must switch the pager and leave exactly one page fragment resumed. The test then
 * checks the two-press exit, and that an action extra of MsgFragment opens the screen on page 1.
 */
package com.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.common.util.SPUtils;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.view.fragment.ConsumeFragment;
import com.module.main.view.fragment.MainFragment;
import com.module.main.view.fragment.MeFragment;
import com.module.main.view.fragment.MsgFragment;
import com.svavo.washroom.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sends only the key-down of back, then idles briefly so the activity handles it before the
     * next check.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(10);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsSwitchPagesAndTwoBacksLeave() throws InterruptedException {
        // Stored before login; the wait below expects it to reach the server as pushToken.
        SPUtils.put("GT_TOKEN", "gt-token-1");
        MainActivity main = Host.login("manager", "manager123");
        assertTrue(Host.await(() -> "gt-token-1".equals(((JSONObject) Host.call("Member/GetMember", null)).getString("pushToken"))));
        assertTrue(Host.await(() -> Host.screen(main).contains("[dialog]") && Host.screen(main).contains("升级")));
        ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup bar = main.findViewById(R.id.nav_view);
        assertEquals(4, bar.getChildCount());
        assertTrue(Host.screen(main).contains("耗材"));
        Class<?>[] pages = {MainFragment.class, MsgFragment.class, ConsumeFragment.class, MeFragment.class};
        // Visits tabs 1, 2, 3 and then 0, so every tab is entered from another one.
        for (int i : new int[]{1, 2, 3, 0}) {
            Host.click(bar.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(Api.page(main, (Class<? extends Fragment>) pages[i]).isResumed());
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.isResumed() && List.of(pages).contains(f.getClass())).count());
        }

        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting over two seconds lets the first press lapse, so the second press must not
        // finish; the third press, 1500 ms after it, must finish.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        Host.idle(1500);
        back(main);
        assertTrue(main.isFinishing());

        MainActivity notices = Host.start(MainActivity.class, new Intent().putExtra("action", "MsgFragment"));
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
