/*
 * Checks a group's message list: it must hold that group's pending notices, help notices first,
 * with the hint shown only when there are none. The first test opens the list from the first row
 * of the main page and builds the expected order from the server's own notice list. The second
 * adds two help notices to the shared Host.db notices for a new washroom and handles both in a
 * row. The tall screen qualifier gives the list more height, so more rows are laid out at once.
 */
package com.module.main.view.activity.loo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.fragment.MainFragment;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class LooMsgActivityTest {

    @Test
    public void groupMessagesShowPendingNoticesOfThatGroupHelpFirst() {
        MainActivity main = Host.login("manager", "manager123");
        RecyclerView home = Api.page(main, MainFragment.class).getView().findViewById(R.id.fragment_main_lrv);
        assertTrue(Host.await(() -> home.getChildCount() > 0));
        // The group name is read from the first home row before its message button is clicked, to
        // check each row's location later.
        String group = ((TextView) home.getChildAt(0).findViewById(R.id.item_list_main_loo_name)).getText().toString();
        Host.click(home.getChildAt(0).findViewById(R.id.item_list_main_loo_layout_msg));
        LooMsgActivity msg = Host.next(main);

        int groupId = msg.getIntent().getIntExtra("key_1", 0);
        // status=0 with pageSize 100 asks the server for the group's pending notices in one page.
        JSONArray notices = ((JSONObject) Host.call("Message/GetMessageList?status=0&pageSize=100&groupId=" + groupId, null)).getJSONArray("data");
        List<String> expected = new ArrayList<>();
        List<String> rest = new ArrayList<>();
        // Notices with alarmId 12 go to expected and the rest follow, each part in server order:
        // [A(5), B(12), C(12)] gives [B, C, A].
        for (int i = 0; i < notices.size(); i++) {
            JSONObject n = notices.getJSONObject(i);
            (n.getIntValue("alarmId") == 12 ? expected : rest).add(n.getString("deviceName"));
        }
        expected.addAll(rest);
        RecyclerView list = msg.findViewById(R.id.fragment_msg_lrv);
        View hint = msg.findViewById(R.id.hint_ct);
        // The hint must be visible exactly when the expected list is empty, and gone otherwise.
        assertTrue(Host.await(() -> Api.rows(list, R.id.item_message_name).equals(expected)
                && hint.getVisibility() == (expected.isEmpty() ? View.VISIBLE : View.GONE)));
        assertTrue(Api.rows(list, R.id.item_message_location).stream().allMatch(group::equals));
    }

    @Test
    public void twoHelpRequestsHandledAtOnceBothGoAndTheHintShows() {
        Host.login("manager", "manager123");
        // The new washroom's id comes back from the call and serves as the group id.
        int group = Integer.parseInt(String.valueOf(Host.call("WashRoom/AddWashRoom", "{\"washRoomName\":\"求助间" + System.nanoTime() + "\",\"spaceId\":111,\"roomTypes\":[4]}")));
        JSONArray notices = Host.db().getJSONArray("notices");
        // Ids group*10+1 and group*10+2 are tied to this group: group 37 gives 371 and 372.
        for (int id : new int[]{group * 10 + 1, group * 10 + 2}) {
            // Each help notice is a clone of the first stored notice, with id, group, alarmId 12
            // and ishandle false set on top.
            JSONObject help = (JSONObject) notices.getJSONObject(0).clone();
            help.putAll(JSONObject.parseObject("{\"id\":" + id + ",\"groupId\":" + group + ",\"alarmId\":12,\"ishandle\":false}"));
            notices.add(help);
        }
        LooMsgActivity msg = Host.start(LooMsgActivity.class, new Intent().putExtra("key_1", group));
        RecyclerView list = msg.findViewById(R.id.fragment_msg_lrv);
        assertTrue(Host.await(() -> list.getChildCount() == 2));
        // Both rows are handled back to back without waiting, so the second runs while the first
        // is still in progress.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.item_message_layout_state).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        }
        // Both notices must leave the list and the empty hint must show.
        assertTrue(Host.await(() -> list.getChildCount() == 0 && msg.findViewById(R.id.hint_ct).getVisibility() == View.VISIBLE));
    }
}
