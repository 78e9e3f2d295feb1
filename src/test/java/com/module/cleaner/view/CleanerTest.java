/*
 * Drives the cleaner's home, washroom detail, notice and me screens and compares what they show
 * with the server's own answers fetched through Host.call. Most tests log in and wait with
 * Host.await until a RecyclerView holds as many children as the server list, then check row texts
 * and which activity a click opens. Some tests feed DeviceBean lists straight into LooInfoActivity
 * to check row binding. The h2000dp qualifier keeps every row of a list laid out, so getChildAt(i)
 * reaches each one. Two tests change server accounts or reports and put them back in finally
 * blocks, since later tests read the same data.
 */
package com.module.cleaner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.bean.DeviceBean;
import com.google.android.material.tabs.TabLayout;
import com.module.cleaner.R;
import com.module.cleaner.view.activity.CptInfoActivity;
import com.module.cleaner.view.activity.DeviceInfoActivity;
import com.module.cleaner.view.activity.LooInfoActivity;
import com.module.cleaner.view.activity.MsgListActivity;
import com.module.cleaner.view.activity.SpaceListActivity;
import com.module.cleaner.view.fragment.CMeFragment;
import com.module.cleaner.view.fragment.CMsgFragment;
import com.module.main.view.activity.MainActivity;
import com.module.user.Server;
import com.module.user.view.me.HelpFeedActivity;
import com.module.user.view.me.SetActivity;
import com.module.user.view.user.UserActivity;
import com.module.user.view.user.UserReportActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The cleaner's screens (role 2): home, washroom detail, notices and me. A tall screen shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CleanerTest {

    @SuppressWarnings("unchecked")
    static <T> T data(String path) {
        // Calls the path with a null body; the caller's target type decides the cast, so a wrong
        // expectation fails with a ClassCastException where the result is assigned.
        return (T) Host.call(path, null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static View page(MainActivity main, int tab, Class<? extends Fragment> cls) {
        // Clicks the bottom tab first, then returns the view of the first attached fragment of the
        // class; the AssertionError names the class when there is none.
        Host.click(((ViewGroup) main.findViewById(com.module.main.R.id.nav_view)).getChildAt(tab));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    static String opened(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks
        // only the next activity started since the previous call.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeListsWashroomsWithRatingsPagedAndOpensTheirDetail() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        // First page of ten from the server: the list must end up with exactly these rows.
        JSONArray rooms = ((JSONObject) data("Home/GetCleanHomeList?pageIndex=1&pageSize=10")).getJSONArray("data");
        RecyclerView list = main.findViewById(R.id.cleaner_fragment_main_lrv);
        assertTrue(Host.await(() -> list.getChildCount() == rooms.size()));
        for (int i = 0; i < rooms.size(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            View row = list.getChildAt(i);
            assertEquals(room.getString("washRoomName"), text(row, R.id.cleaner_item_list_loo_name));
            // The bar shows the grade rounded up to a half step: 3.2 doubles to 6.4, ceils to 7
            // and halves to 3.5, compared within 0.01.
            assertEquals(Math.ceil(room.getFloatValue("evaluateGrade") * 2) / 2,
                    ((RatingBar) row.findViewById(R.id.cleaner_item_list_loo_rb)).getRating(), 0.01);
            Host.click(row);
            LooInfoActivity loo = Host.next(main);
            assertEquals(room.getIntValue("groupId"), loo.getIntent().getIntExtra("key_1", 0));
            // A washroom whose types include 4 is titled as a space detail; any other is titled as
            // a washroom detail.
            assertEquals(room.getJSONArray("washRoomTypes").contains(4) ? "空间详情" : "洗手间详情", text(loo, R.id.tv_title));
        }
        // Dragging the refresh layout up by 400 asks for the next page; the test expects none
        // beyond the first, so the end-of-list toast shows and the item count stays at the rooms
        // size.
        Host.drag(main.findViewById(R.id.cleaner_fragment_main_refreshLayout), -400);
        assertTrue(Host.await(() -> main.getString(R.string.me_draw_the_line).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(rooms.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void washroomDetailFiltersByRoomRefreshesAndOpensDeviceAndCompartment() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        RecyclerView home = main.findViewById(R.id.cleaner_fragment_main_lrv);
        assertTrue(Host.await(() -> home.getChildCount() > 0));
        Host.click(home.getChildAt(0));
        LooInfoActivity loo = Host.next(main);
        int group = loo.getIntent().getIntExtra("key_1", 0);
        // Shared query for the detail lists; the event query swaps pageType to 0, and -1 as the
        // room type gives the full device list.
        String q = "?pageType=1&groupId=" + group + "&washRoomType=";
        JSONArray events = data("WashRoom/GetCleanEventAsync" + q.replace("pageType=1", "pageType=0") + "-1");
        JSONArray all = data("WashRoom/GetCleanDeviceAsync" + q + "-1");
        RecyclerView devices = loo.findViewById(R.id.loo_info_lrv_device);
        RecyclerView eventList = loo.findViewById(R.id.loo_info_lrv_event);
        // Both lists load on their own, so the wait covers both counts at once.
        assertTrue(Host.await(() -> devices.getChildCount() == all.size() && eventList.getChildCount() == events.size()));
        assertEquals(events.getJSONObject(0).getString("deviceName"), text(eventList.getChildAt(0), R.id.cleaner_item_list_loo_event_name));

        Host.click(loo.findViewById(R.id.right_btn));
        // The room picker is a window of its own; the last view held by the window manager is
        // taken as that picker.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(loo.getWindowManager())).getViews();
        JSONArray rooms = data("WashRoom/GetCleanWashRoomSelectAsync?groupId=" + group);
        // Picks the third room, so the group must have at least three rooms.
        Host.tap(windows.get(windows.size() - 1), rooms.getJSONObject(2).getString("washRoomName"));
        JSONArray some = data("WashRoom/GetCleanDeviceAsync" + q + rooms.getJSONObject(2).getIntValue("washRoomType"));
        // Guards the test itself: if the filtered count equalled the full count, the wait below
        // would pass without the filter having any effect.
        assertNotEquals(all.size(), some.size());
        assertTrue(Host.await(() -> devices.getChildCount() == some.size()));
        Host.click(loo.findViewById(R.id.right_btn_scan));
        // The refresh toast is read right after the click, before Host.settle lets the reload
        // finish; the count must be unchanged afterwards.
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertEquals(some.size(), devices.getAdapter().getItemCount());

        Host.click(devices.getChildAt(0));
        DeviceInfoActivity device = Host.next(loo);
        JSONObject set = data("Device/GetDeviceSetting?deviceNo=" + some.getJSONObject(0).getString("deviceNo"));
        assertTrue(Host.await(() -> text(device, R.id.device_set_id).equals(set.getString("deviceNo"))));
        assertEquals(set.getString("deviceTypeNo"), text(device, R.id.device_set_model));
        // Maps the device's gatewayId to that gateway's deviceNo through the group's gateway list;
        // findFirst().get() throws if no gateway has that id.
        String gate = ((JSONArray) data("Device/GetGateways?groupId=" + group)).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("id") == set.getIntValue("gatewayId")).findFirst().get().getString("deviceNo");
        assertTrue(Host.await(() -> text(device.findViewById(R.id.device_set_ba_gateway), R.id.view_bt_arrow_text).equals(gate)));
        Host.click(device.findViewById(R.id.device_set_ba_verify));
        boolean verified = ((JSONObject) data("Device/GetDeviceVerify?deviceNo=" + set.getString("deviceNo"))).getBooleanValue("isVerify");
        // The expected toast follows the server's isVerify answer, so either outcome passes as
        // long as the screen agrees with it.
        assertTrue(Host.await(() -> (verified ? "验证成功" : "验证失败").equals(ShadowToast.getTextOfLatestToast())));

        TabLayout tabs = loo.findViewById(R.id.tab_layout);
        Host.click(tabs.getTabAt(1).view);
        RecyclerView cpts = loo.findViewById(R.id.loo_info_lrv_cpt);
        assertTrue(Host.await(() -> cpts.getChildCount() > 0));
        Host.click(cpts.getChildAt(0));
        CptInfoActivity cpt = Host.next(loo);
        JSONObject info = data("WashRoom/GetCleanWashRoomInnerDetailsAsync?washRoomInnerId=" + cpt.getIntent().getIntExtra("key_1", 0));
        assertTrue(Host.await(() -> text(cpt, R.id.cleaner_activity_cpt_info_tv_day_text).equals(info.getString("dayUse"))));
        // isHave indexes the pair: 0 expects the free text, 1 the occupied text, and any other
        // value throws.
        assertEquals(new String[]{"空闲", "占用"}[info.getIntValue("isHave")], text(cpt, R.id.cleaner_cpt_info_tv_state));
    }

    @Test
    public void seatLampAndMotionEventsShowOccupancyInTheEventRow() {
        Host.server();
        // Started directly with key_2 set to 1 rather than through the home list; the idle lets
        // its start-up work run before the lists are fed by hand.
        LooInfoActivity loo = Host.start(LooInfoActivity.class, new Intent().putExtra("key_2", 1));
        Host.idle(500);
        List<DeviceBean> events = new ArrayList<>();
        // Categories 701, 801 and 1102, each with isHave 1, must all read as occupied in grey.
        for (int category : new int[]{701, 801, 1102}) {
            DeviceBean d = new DeviceBean();
            d.categoryId = category;
            d.isHave = 1;
            events.add(d);
        }
        loo.onEventSuccess(events);
        Host.idle(100);
        RecyclerView list = loo.findViewById(R.id.loo_info_lrv_event);
        for (int i = 0; i < events.size(); i++) {
            TextView state = list.getChildAt(i).findViewById(R.id.cleaner_item_list_loo_event_state);
            assertEquals("占用", state.getText().toString());
            // 0xFF999999 is opaque grey in ARGB.
            assertEquals(0xFF999999, state.getCurrentTextColor());
        }
    }

    /** A list of one online device of the category with the alarm value. */
    static List<DeviceBean> online(int category, int alarms) {
        DeviceBean d = new DeviceBean();
        d.categoryId = category;
        d.alarms = alarms;
        d.onlineStatus = 1;
        // List.of is immutable, so the device is copied into an ArrayList before the screen
        // receives it.
        return new ArrayList<>(List.of(d));
    }

    @Test
    public void reusedRowsShowNoStateOrSosMaskOfTheirDeviceBefore() {
        Host.server();
        LooInfoActivity loo = Host.start(LooInfoActivity.class, new Intent().putExtra("key_2", 1));
        Host.idle(500);
        for (int category : new int[]{301, 1301}) {
            // Feeds 301 and then 1301 so the single event row is rebound from one category to the
            // other; the 1301 row must not keep the state text the 301 device set.
            loo.onEventSuccess(online(category, 0));
            Host.idle(100);
        }
        assertEquals("", text(((RecyclerView) loo.findViewById(R.id.loo_info_lrv_event)).getChildAt(0), R.id.cleaner_item_list_loo_event_state));
        // Same check for the device list: a 1301 device with alarms 9 is bound first, then a 301
        // device with alarms 1 reuses its row, which must show 充足 and no mask.
        loo.onDeviceSuccess(online(1301, 9));
        Host.idle(100);
        loo.onDeviceSuccess(online(301, 1));
        Host.idle(100);
        View row = ((RecyclerView) loo.findViewById(R.id.loo_info_lrv_device)).getChildAt(0);
        assertEquals("充足", text(row, R.id.cleaner_item_list_loo_device_state));
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.cleaner_item_list_loo_device_mask_layout).getVisibility());
    }

    @Test
    public void aFailedPageOfWashroomsOrNoticesIsAskedForAgain() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        RecyclerView home = main.findViewById(R.id.cleaner_fragment_main_lrv);
        assertTrue(Host.await(() -> home.getChildCount() > 0));
        // pagesAskedAfterAFailure must report page 2 requested twice: after a failed page the same
        // index is asked for again instead of moving on to 3.
        assertEquals(List.of("2", "2"), Host.pagesAskedAfterAFailure(main.findViewById(R.id.cleaner_fragment_main_refreshLayout), "home/getcleanhomelist"));
        View page = page(main, 1, CMsgFragment.class);
        RecyclerView notices = page.findViewById(R.id.cleaner_fragment_msg_lrv);
        assertTrue(Host.await(() -> notices.getChildCount() > 0));
        assertEquals(List.of("2", "2"), Host.pagesAskedAfterAFailure(page.findViewById(R.id.cleaner_fragment_msg_refreshLayout), "message/getcleanmessage"));
    }

    @Test
    public void noticesGroupByBuildingAndWashroomAndOpenHistoryAndWashroom() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        View page = page(main, 1, CMsgFragment.class);
        JSONArray buildings = ((JSONObject) data("Message/GetCleanMessage?pageIndex=1&pageSize=10")).getJSONArray("data");
        RecyclerView list = page.findViewById(R.id.cleaner_fragment_msg_lrv);
        assertTrue(Host.await(() -> list.getChildCount() == buildings.size()));
        // Notices arrive nested as building, then appCleanWsahrooms, then appCleanNotices; the
        // first washroom of the first building is checked.
        JSONObject washroom = buildings.getJSONObject(0).getJSONArray("appCleanWsahrooms").getJSONObject(0);
        View row = list.getChildAt(0);
        assertEquals(buildings.getJSONObject(0).getString("spaceName"), text(row, R.id.item_list_msg_name));
        // The row's counter is the number of notices in that washroom, as text.
        assertEquals("" + washroom.getJSONArray("appCleanNotices").size(), text(row, R.id.cleaner_item_list_message_loo_tv_number));
        // The washroom entry is found by its text: the floor name and the washroom name joined by
        // a space.
        Host.tap(row, washroom.getString("floorName") + " " + washroom.getString("washRoomName"));
        assertEquals(washroom.getIntValue("groupId"), ((LooInfoActivity) Host.next(main)).getIntent().getIntExtra("key_1", 0));

        Host.click(page.findViewById(R.id.right_btn));
        MsgListActivity history = Host.next(main);
        // The history screen asks for pages of 20 with status -1; the first page must match its
        // rows.
        JSONObject messages = data("Message/GetMessageList?pageIndex=1&pageSize=20&status=-1");
        RecyclerView rows = history.findViewById(R.id.msg_list_lrv);
        assertTrue(Host.await(() -> rows.getChildCount() == messages.getJSONArray("data").size()));
        assertEquals(messages.getJSONArray("data").getJSONObject(0).getString("messageName"),
                text(rows.getChildAt(0), R.id.message_list_tv_name));
        Host.drag(history.findViewById(R.id.msg_refreshLayout), -400);
        assertTrue(Host.await(() -> history.getString(R.string.me_draw_the_line).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void meShowsUserReportCountScopeAndEntries() {
        MainActivity main = Host.login("cleaner", "cleaner123");
        View me = page(main, 2, CMeFragment.class);
        JSONObject member = data("Member/GetMember");
        int reports = ((JSONObject) data("Home/GetAppletHome")).getIntValue("userEscalation");
        assertEquals(member.getString("memberName"), text(me, R.id.cleaner_fragment_me_name));
        assertTrue(Host.await(() -> text(me.findViewById(R.id.me_bt_report), R.id.view_bt_arrow_text_red)
                .equals("" + Math.min(99, reports))));
        // The role switch stays hidden for a cleaner.
        assertEquals(View.GONE, me.findViewById(R.id.me_bt_role).getVisibility());

        Host.click(me.findViewById(R.id.cleaner_fragment_me_layout_area));
        SpaceListActivity scope = Host.next(main);
        JSONArray spaces = ((JSONObject) data("WashRoom/GetAppletWashRoomAsync")).getJSONArray("data");
        RecyclerView list = scope.findViewById(R.id.space_lrv);
        assertTrue(Host.await(() -> list.getChildCount() == spaces.size()));
        assertEquals(spaces.getJSONObject(0).getString("washRoomName"), text(list.getChildAt(0), R.id.cleaner_item_list_room_name));

        Host.click(me.findViewById(R.id.cleaner_fragment_me_layout_info));
        // Each entry is checked only by the class of the started activity, taken from the queue
        // one at a time.
        assertEquals(UserActivity.class.getName(), opened(main));
        Host.click(me.findViewById(R.id.me_bt_report));
        assertEquals(UserReportActivity.class.getName(), opened(main));
        Host.click(me.findViewById(R.id.cleaner_fragment_me_help));
        assertEquals(HelpFeedActivity.class.getName(), opened(main));
        Host.click(me.findViewById(R.id.cleaner_fragment_me_set));
        assertEquals(SetActivity.class.getName(), opened(main));
    }

    @Test
    public void meShowsTheReloadedNameAndRole() throws Exception {
        MainActivity main = Host.login("cleaner", "cleaner123");
        View me = page(main, 2, CMeFragment.class);
        // Server.account hands back the account the server answers from, so edits here change what
        // the me page loads next.
        JSONObject account = Server.account("cleaner");
        String name = account.getString("memberName");
        String role = account.getString("roleName");
        try {
            account.put("memberName", name + "芳");
            account.put("roleName", "领班");
            // Leaving for tab 0 (Fragment.class matches any fragment) and returning to the me tab
            // makes the page load the member again.
            page(main, 0, Fragment.class);
            page(main, 2, CMeFragment.class);
            assertTrue(Host.await(() -> (name + "芳").equals(text(me, R.id.cleaner_fragment_me_name))));
            assertEquals("领班", text(me, R.id.cleaner_fragment_me_role));
        } finally {
            // Restores the shared account so later tests see the original name and role.
            account.put("memberName", name);
            account.put("roleName", role);
        }
    }

    @Test
    public void theReportBadgeGoesWhenNoReportIsOpen() throws Exception {
        MainActivity main = Host.login("cleaner", "cleaner123");
        View report = page(main, 2, CMeFragment.class).findViewById(R.id.me_bt_report);
        assertTrue(Host.await(() -> !text(report, R.id.view_bt_arrow_text_red).isEmpty()));
        // handleAllReports returns the reports it marked handled; the finally block marks them
        // open again with isHandle false.
        List<JSONObject> open = Server.handleAllReports();
        try {
            page(main, 0, Fragment.class);
            page(main, 2, CMeFragment.class);
            // With no open report the badge text must be empty, not 0.
            assertTrue(Host.await(() -> text(report, R.id.view_bt_arrow_text_red).isEmpty()));
        } finally {
            open.forEach(r -> r.put("isHandle", false));
        }
    }
}
