/*
 * Checks the fourth bottom tab, which shows the member's name, role and a report badge and links
 * to further screens. Expected values come from Member/GetMember and Home/GetAppletHome. The
 * second and third tests change the server's stored records through Server, then leave the tab and
 * come back so the page reloads. Each one restores the records in finally, so tests that follow
 * see the original data.
 */
package com.module.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.user.Server;
import com.module.user.view.me.HelpFeedActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void meShowsUserAndReportCountAndOpensEachEntry() {
        MainActivity main = Host.login("manager", "manager123");
        // Index 3 of the bottom bar opens this page, which must happen before Api.page can find
        // it.
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(3));
        View view = Api.page(main, MeFragment.class).getView();
        JSONObject member = (JSONObject) Host.call("Member/GetMember", null);
        assertEquals(member.getString("memberName"), ((TextView) view.findViewById(R.id.me_name)).getText().toString());
        assertEquals(member.getString("roleName"), ((TextView) view.findViewById(R.id.me_role)).getText().toString());
        int reports = ((JSONObject) Host.call("Home/GetAppletHome", null)).getIntValue("userEscalation");
        TextView count = view.findViewById(R.id.me_bt_report).findViewById(R.id.view_bt_arrow_text_red);
        // The badge is capped at 99: 150 reports show "99" and 7 show "7". The reports > 0 guard
        // keeps the check from passing on an empty badge.
        assertTrue(reports > 0 && Host.await(() -> String.valueOf(Math.min(99, reports)).equals(count.getText().toString())));
        // For this manager login the role entry stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.me_bt_role).getVisibility());

        // The entries and screens arrays pair by index. Each click's intent is consumed before the
        // next click, so the pairs cannot drift.
        int[] entries = {R.id.me_linearLayout_info, R.id.me_cy_area, R.id.me_bt_report, R.id.me_bt_device, R.id.me_bt_set};
        String[] screens = {"com.module.user.view.user.UserActivity", "com.module.main.view.activity.space.SpaceActivity",
                "com.module.user.view.user.UserReportActivity", "com.module.user.view.me.DeviceNumberActivity",
                "com.module.user.view.me.SetActivity"};
        for (int i = 0; i < entries.length; i++) {
            Host.click(view.findViewById(entries[i]));
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The help screen is started through Host.next, so the activity itself is created and its
        // class is checked.
        Host.click(view.findViewById(R.id.me_bt_help));
        assertEquals(HelpFeedActivity.class, Host.next(main).getClass());
    }

    @Test
    public void meShowsTheReloadedNameAndRole() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        ViewGroup bar = main.findViewById(R.id.nav_view);
        Host.click(bar.getChildAt(3));
        View view = Api.page(main, MeFragment.class).getView();
        // The account is the server's stored record itself, so the puts below change what
        // Member/GetMember answers next.
        JSONObject account = Server.account("manager");
        String name = account.getString("memberName");
        String role = account.getString("roleName");
        try {
            account.put("memberName", name + "娜");
            account.put("roleName", "经理");
            // Going to tab 2 and back to tab 3 makes the page load again, which the wait below
            // depends on.
            Host.click(bar.getChildAt(2));
            Host.click(bar.getChildAt(3));
            assertTrue(Host.await(() -> (name + "娜").contentEquals(((TextView) view.findViewById(R.id.me_name)).getText())));
            assertEquals("经理", ((TextView) view.findViewById(R.id.me_role)).getText().toString());
        } finally {
            account.put("memberName", name);
            account.put("roleName", role);
        }
    }

    @Test
    public void theReportBadgeGoesWhenNoReportIsOpen() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        ViewGroup bar = main.findViewById(R.id.nav_view);
        Host.click(bar.getChildAt(3));
        TextView badge = Api.page(main, MeFragment.class).getView().findViewById(R.id.me_bt_report).findViewById(R.id.view_bt_arrow_text_red);
        // Waiting for a non-empty badge first makes the later empty badge a real change.
        assertTrue(Host.await(() -> badge.length() > 0));
        List<JSONObject> open = Server.handleAllReports();
        try {
            Host.click(bar.getChildAt(2));
            Host.click(bar.getChildAt(3));
            assertTrue(Host.await(() -> badge.length() == 0));
        } finally {
            // Reports closed by handleAllReports are reopened, leaving the store as it was.
            open.forEach(r -> r.put("isHandle", false));
        }
    }
}
