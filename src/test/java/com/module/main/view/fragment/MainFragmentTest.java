/*
 * Checks the home tab of MainActivity against the server reached through Host, comparing the
 * washroom rows on screen with the answers of Home/GetHomeList for the selected project. The
 * helpers work in pairs with the UI: choose picks a project from the space popup, names reads the
 * expected row names from an endpoint, and opened and started click a button and read the activity
 * it launched. The first test covers the initial project, switching projects and the three row
 * areas. The second builds an empty project and walks through hints, refresh, load more and
 * search. The third makes the list endpoint answer unreadable data.
 */
package com.module.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.dao.entity.Space;
import com.common.dao.helper.SpaceDaoHelper;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.loo.LooSearchActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The 2000dp-tall screen gives the RecyclerView room to attach more rows as child views at once,
 * and the row checks read only attached children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainFragmentTest {

    /**
     * Gives the washRoomName of each row in server order, the order the list is expected to show.
     */
    private static List<String> names(String query) {
        Object data = Host.call(query, null);
        // An answer may be a bare array or an object that holds the array under "data", so both
        // shapes are accepted; any other shape fails the cast.
        JSONArray rows = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).getJSONArray("data");
        return rows.stream().map(o -> ((JSONObject) o).getString("washRoomName")).collect(Collectors.toList());
    }

    /**
     * The name must match a row's list_item_name text exactly. If no row matches, nothing is
     * clicked, and the final assertion fails unless the popup closed some other way.
     */
    private static void choose(MainFragment home, String project) {
        Host.click(home.getView().findViewById(R.id.left_btn_space));
        // Must run after the click, because the latest popup is the one that click showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerView);
        // Rows are bound only after a layout pass, so the helper idles before it reads the
        // children.
        Host.idle(100);
        // There is no break, so every row carrying the name gets clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.list_item_name)).getText().equals(project)) {
                Host.click(rows.getChildAt(i));
            }
        }
        assertTrue(!popup.isShowing());
    }

    /**
     * Each call consumes the next started intent, so clicks and reads must pair one to one.
     * Example: a row for group 7 opening LooInfoActivity yields
     * "com.module.main.view.activity.loo.LooInfoActivity 7". The groupId extra is used when
     * present, otherwise key_1. Unlike started, no result is handed back.
     */
    private static String opened(Activity from, View button) {
        Host.click(button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getExtras().get(intent.hasExtra("groupId") ? "groupId" : "key_1");
    }

    @Test
    public void homeSwitchesProjectsAndOpensRows() {
        MainActivity main = Host.login("manager", "manager123");
        MainFragment home = Api.page(main, MainFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.fragment_main_lrv);
        // The project count from Space/GetSpaceList is what the fragment's local store must reach
        // before rows appear.
        int projects = ((JSONObject) Host.call("Space/GetSpaceList?id=0", null)).getJSONArray("spaces").size();
        assertTrue(Host.await(() -> SpaceDaoHelper.getInstance().loadAll().size() == projects && list.getChildCount() > 0));
        // The first stored space is expected as the default selection, both in the header and in
        // the list contents.
        Space first = SpaceDaoHelper.getInstance().loadAll().get(0);
        assertEquals(first.spaceName, ((TextView) home.getView().findViewById(R.id.left_tv_space_name)).getText());
        assertEquals(names("Home/GetHomeList?pageIndex=1&pageSize=20&spaceId=" + first.spaceId), Api.rows(list, R.id.item_list_main_loo_name));

        choose(home, "会展中心");
        // Only row 0's group is needed. Its id is read from the first data entry, because the list
        // shows rows in server order.
        JSONObject group = ((JSONObject) Host.call("Home/GetHomeList?pageIndex=1&pageSize=20&spaceId=2", null)).getJSONArray("data").getJSONObject(0);
        assertTrue(Host.await(() -> Api.rows(list, R.id.item_list_main_loo_name).equals(names("Home/GetHomeList?pageIndex=1&pageSize=20&spaceId=2"))));
        assertEquals("会展中心", ((TextView) home.getView().findViewById(R.id.left_tv_space_name)).getText());
        View row = list.getChildAt(0);
        int groupId = group.getIntValue("groupId");
        // All three areas of the same row must pass the same groupId, each to a different screen.
        assertEquals("com.module.main.view.activity.loo.LooInfoActivity " + groupId, opened(main, row.findViewById(R.id.item_list_main_loo_constraint)));
        assertEquals("com.module.main.view.activity.loo.LooMsgActivity " + groupId, opened(main, row.findViewById(R.id.item_list_main_loo_layout_msg)));
        assertEquals("com.module.user.view.user.UserReportActivity " + groupId, opened(main, row.findViewById(R.id.item_list_main_loo_layout_user)));
    }

    @Test
    public void emptyProjectHintsRefreshLoadMoreAndSearch() {
        MainActivity main = Host.login("manager", "manager123");
        MainFragment home = Api.page(main, MainFragment.class);
        View view = home.getView();
        RecyclerView list = view.findViewById(R.id.fragment_main_lrv);
        // The nanoTime suffix keeps the project name unique, so choose finds only this run's
        // project.
        String name = "空项目" + System.nanoTime();
        // AddSpace answers the new id. With floorCount 0 the project starts with no buildings and
        // no washrooms.
        int projectId = Integer.parseInt(String.valueOf(Host.call("Space/AddSpace", "{\"parentId\":0,\"spaceName\":\"" + name + "\",\"floorCount\":0}")));
        // The finally block deletes the project even when an assertion fails, so later runs do not
        // see it.
        try {
            ViewGroup bar = main.findViewById(R.id.nav_view);
            Host.click(bar.getChildAt(1));
            Host.click(bar.getChildAt(0));
            // The new project must reach the local store before the popup can offer it.
            assertTrue(Host.await(() -> SpaceDaoHelper.getInstance().getDataById(projectId) != null));
            Host.settle();
            choose(home, name);
            View hint = view.findViewById(R.id.main_hint_layout_building);
            // An empty project shows the building hint instead of any rows.
            assertTrue(Host.await(() -> hint.getVisibility() == View.VISIBLE && list.getChildCount() == 0));
            assertEquals("com.module.main.view.activity.space.BuildingAddActivity", started(main, view.findViewById(R.id.main_hint_cl_building_add)));
            assertEquals("com.module.main.view.activity.loo.LooActivity", started(main, view.findViewById(R.id.main_hint_cl_wash_add)));

            for (String group : new String[]{"甲+乙洗手间", "丙洗手间"}) {
                // The "+" in the first name is typed into the search below, and only that row is
                // expected back.
                Host.call("WashRoom/AddWashRoom", "{\"washRoomName\":\"" + group + "\",\"spaceId\":" + projectId + ",\"roomTypes\":[0]}");
            }
            Host.drag(view.findViewById(R.id.fragment_main_refreshLayout), 400);
            // The expected names are read after both additions. The size check guards against the
            // wait passing on a different pair.
            List<String> groups = names("Home/GetHomeList?pageIndex=1&pageSize=20&spaceId=" + projectId);
            assertTrue(Host.await(() -> Api.rows(list, R.id.item_list_main_loo_name).equals(groups) && groups.size() == 2));
            assertEquals(View.GONE, hint.getVisibility());
            Host.idle(1000);
            // A negative drag pulls up to load more. Two rows fit in one page of 20, so the next
            // page is empty, the "到底啦" toast appears, and the rows stay unchanged.
            Host.drag(view.findViewById(R.id.fragment_main_refreshLayout), -400);
            assertTrue(Host.await(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(groups, Api.rows(list, R.id.item_list_main_loo_name));

            Host.click(view.findViewById(R.id.right_btn_search));
            // The search intent is peeked, not consumed, because Host.next still needs it and
            // receiveResult needs it later to route the answer back.
            Intent searchIntent = shadowOf(main).peekNextStartedActivity();
            LooSearchActivity search = Host.next(main);
            Host.type(search, R.id.loo_search_ed_search, "甲+乙");
            RecyclerView found = search.findViewById(R.id.recyclerview);
            assertTrue(Host.await(() -> Api.rows(found, R.id.item_list_loo_search_name).equals(List.of("甲+乙洗手间"))));
            Host.click(found.getChildAt(0));
            assertTrue(search.isFinishing());
            // The search result is handed to main by hand, after which the home list narrows to
            // the chosen washroom.
            shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
            assertTrue(Host.await(() -> Api.rows(list, R.id.item_list_main_loo_name).equals(List.of("甲+乙洗手间"))));
            // While a single search result is shown, pulling up must not ask home/gethomelist at
            // all; the hook records every request, and undo removes it before the check.
            List<Object> asked = new ArrayList<>();
            Runnable undo = Host.answer("home/gethomelist", p -> asked.add(p));
            Host.idle(1000);
            Host.drag(view.findViewById(R.id.fragment_main_refreshLayout), -400);
            Host.settle();
            undo.run();
            assertEquals(List.of(), asked);
        } finally {
            Host.call("Space/DeleteSpace", "{\"id\":" + projectId + "}");
        }
    }

    @Test
    public void anUnreadableAnswerEndsTheRefreshAndAFailedPageIsAskedForAgain() {
        MainActivity main = Host.login("manager", "manager123");
        View view = Api.page(main, MainFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.fragment_main_lrv);
        assertTrue(Host.await(() -> list.getChildCount() > 0));
        View layout = view.findViewById(R.id.fragment_main_refreshLayout);
        // Every home/gethomelist request now gets a string that is not a page.
        Runnable undo = Host.answer("home/gethomelist", p -> "不是一页");
        try {
            Host.drag(layout, 400);
            // The refresh counts as ended once the error toast has shown and the header text
            // "下拉可以刷新" is back.
            assertTrue(Host.await(() -> ShadowToast.showedToast("服务异常，请稍后再试") && Host.find(layout, "下拉可以刷新") != null));
        } finally {
            // The hook is removed in finally, so the page check below talks to the real endpoint.
            undo.run();
        }
        // Two requests for page 2 mean that the page which failed was asked for again, not
        // skipped.
        assertEquals(List.of("2", "2"), Host.pagesAskedAfterAFailure(layout, "home/gethomelist"));
    }

    /** The screen the button opens; the user then goes back from it, which hands RESULT_CANCELED back. */
    private static String started(Activity from, View button) {
        Host.click(button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The cancel is delivered before returning, so the next click starts with no result
        // pending. Only the class name is returned.
        shadowOf(from).receiveResult(intent, Activity.RESULT_CANCELED, null);
        return intent.getComponent().getClassName();
    }
}
