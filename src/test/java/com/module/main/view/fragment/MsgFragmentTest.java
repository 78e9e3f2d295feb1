/*
 * Checks the message tab, whose list starts on pending notices (status 0) and can switch to
 * handled ones (status 1). The expected order comes from expected, which moves help notices ahead
 * of the rest. Handling a help notice through the confirm dialog must move it to status 1 on the
 * server. The page after a failure must be asked for again, and loading past the last page must
 * show the end toast.
 */
package com.module.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A wide, very tall screen lets every notice of the first page attach as a row for the
 * comparisons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MsgFragmentTest {

    /** The notices of a status as the screen should show them: help requests first, then the rest in server order. */
    private static List<String> expected(JSONArray notices) {
        // The split is stable: notices with alarmId 12 get the label "求助" instead of their
        // messageName and stay in server order. Example: alarmIds 5, 12, 7 give "求助", then the
        // names of 5 and 7.
        List<String> help = new ArrayList<>();
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            JSONObject n = notices.getJSONObject(i);
            (n.getIntValue("alarmId") == 12 ? help : rest).add(n.getIntValue("alarmId") == 12 ? "求助" : n.getString("messageName"));
        }
        help.addAll(rest);
        return help;
    }

    private static JSONArray notices(int status) {
        // Only the first page of 20 is fetched, the same page the list loads first.
        return ((JSONObject) Host.call("Message/GetMessageList?pageIndex=1&pageSize=20&status=" + status, null)).getJSONArray("data");
    }

    @Test
    public void pendingHelpFirstHandleRemovesAndHandledTab() {
        MainActivity main = Host.login("manager", "manager123");
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1));
        View view = Api.page(main, MsgFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.fragment_msg_lrv);
        JSONArray pending = notices(0);
        assertTrue(Host.await(() -> Api.rows(list, R.id.item_message_police).equals(expected(pending))));
        assertEquals("求助", Api.rows(list, R.id.item_message_police).get(0));
        // findFirst().get() fails if no pending notice has alarmId 12. The first help notice in
        // server order is the one shown in row 0.
        int helpId = pending.stream().map(o -> (JSONObject) o).filter(n -> n.getIntValue("alarmId") == 12).findFirst().get().getIntValue("id");

        Host.click(list.getChildAt(0).findViewById(R.id.item_message_layout_state));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Host.click(confirm.findViewById(R.id.submit));
        // Handling removes exactly one row from the pending list.
        assertTrue(Host.await(() -> list.getChildCount() == pending.size() - 1));
        assertTrue(notices(1).stream().anyMatch(o -> ((JSONObject) o).getIntValue("id") == helpId));

        assertEquals(List.of("2", "2"), Host.pagesAskedAfterAFailure(view.findViewById(R.id.fragment_msg_refreshLayout), "message/getmessagelist"));
        // Clearing earlier toasts stops them from satisfying the "到底啦" wait.
        ShadowToast.reset();
        Host.idle(1000);
        Host.drag(view.findViewById(R.id.fragment_msg_refreshLayout), -400);
        assertTrue(Host.await(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast())));

        TabLayout tabs = view.findViewById(R.id.tab_layout);
        Host.click(tabs.getTabAt(1).view);
        JSONArray handled = notices(1);
        assertTrue(Host.await(() -> Api.rows(list, R.id.item_message_police).equals(expected(handled))));
        // Every row on the handled tab must show "已处理" as its state.
        assertEquals(Collections.nCopies(handled.size(), "已处理"), Api.rows(list, R.id.item_message_state));
    }
}
