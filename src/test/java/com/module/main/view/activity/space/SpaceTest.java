/*
 * Exercises project, building, floor and washroom management under the space screens, checking
 * each change both on screen and in the server's space tree through Host.call. Projects are
 * reached from the fourth navigation tab. Helpers type into the shared name dialog, long-press
 * list rows to open their menus, scroll lists to their end where new rows land, and turn the floor
 * wheels with synthetic touches. Each test names its project with a nanoTime suffix and, where it
 * needs a project, creates it on the server before opening the screens. LooTest's Place shadow and
 * position() supply the location picked for a project.
 */
package com.module.main.view.activity.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.baidu.LocationFilter;
import com.common.dao.helper.SpaceDaoHelper;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.loo.LooActivity;
import com.module.main.view.activity.loo.LooTest;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LooTest.Place.class)
public class SpaceTest {

    private static SpaceActivity projects(MainActivity main) {
        // Child 3 of the navigation bar is the tab holding the area entry. Waiting for "科技园" makes
        // sure the project list has loaded before it is used.
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(3));
        Host.click(main.findViewById(R.id.me_cy_area));
        SpaceActivity spaces = Host.next(main);
        assertTrue(Host.await(() -> Host.screen(spaces).contains("科技园")));
        return spaces;
    }

    /** Types into the name dialog in front and confirms it. */
    private static Dialog name(String text) {
        // The latest dialog is taken to be the name dialog, so this must run right after the click
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(text);
        Host.click(dialog.findViewById(R.id.submit));
        return dialog;
    }

    /** A finger on the row for a second, then lifted: the row's menu opens and nothing else. */
    private static void longTap(Activity activity, String text) {
        Host.idle(100);
        // From the matched text view, the walk climbs to the direct child of the RecyclerView,
        // which is the row that handles the long press.
        View row = Host.find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding for a second before the up event makes the gesture a long press rather than a
        // tap.
        Host.idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Host.idle(100);
        // Every started intent is drained and must lack a component, which shows the long press
        // opened no screen.
        for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(opened.getComponent());
        }
    }

    /** Scrolls the list to its end, where new rows are added, and looks for the text. */
    private static boolean shows(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // New rows land at the end, so the list is scrolled there before the screen text is
        // searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle(100);
        return Host.screen(activity).contains(text);
    }

    /** Turns the floor wheel on by that many rows, as a finger would, and lets it settle. */
    private static void turn(View wheel, int rows) {
        // The wheel's row height is read from its private itemHeight field so the drag can be
        // given in whole rows.
        int row = ReflectionHelpers.getField(wheel, "itemHeight");
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (rows+1) row heights and moves up to one row height, a drag of
        // exactly rows rows. With rows 2 and itemHeight 40, it goes from 120 to 40, which is 80
        // pixels.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, (rows + 1) * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, row, 0));
        // Fifty rounds of 20 ms idling, each followed by computeScroll, let the wheel's motion run
        // to rest over about one second.
        for (int i = 0; i < 50; i++) {
            Host.idle(20);
            wheel.computeScroll();
        }
    }

    private static JSONObject child(int parentId, String name) throws Exception {
        // Lists the direct children of the given space id; an id of 0 gives the top-level
        // projects.
        for (Object s : ((JSONObject) Host.call("Space/GetSpaceList?id=" + parentId, null)).getJSONArray("spaces")) {
            if (((JSONObject) s).getString("spaceName").equals(name)) {
                return (JSONObject) s;
            }
        }
        // Null means no child has that name, which the delete check relies on.
        return null;
    }

    @Test
    public void addEditAndDeleteAProject() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        SpaceActivity spaces = projects(main);
        String name = "项目" + System.nanoTime() % 100000;

        Host.click(spaces.findViewById(R.id.right_btn));
        SpaceManageActivity add = Host.next(spaces);
        Host.click(add.findViewById(R.id.space_tv_creation));
        // Creating with no name is refused with a toast.
        assertEquals(add.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
        Host.click(add.findViewById(R.id.space_add_bt_name));
        // An empty name keeps the dialog open, while a non-empty one closes it.
        assertTrue(name("").isShowing());
        assertFalse(name(name).isShowing());
        LooTest.position("深圳市南山区科技南路8号");
        Host.click(add.findViewById(R.id.space_add_bt_location));
        LocationFilter filter = Host.next(add);
        Host.idle(500);
        Host.click(filter.findViewById(R.id.right_btn));
        Host.back(add, filter);
        Host.click(add.findViewById(R.id.space_tv_creation));
        assertTrue(Host.await(add::isFinishing));
        Host.back(spaces, add);
        assertTrue(Host.await(() -> shows(spaces, name)));
        JSONObject saved = child(0, name);
        assertEquals("深圳市南山区科技南路8号", saved.getString("address"));
        // The stored latitude is the 22.54 set by position(), within 1e-6.
        assertEquals(22.54, saved.getDoubleValue("lat"), 1e-6);

        // Back on the first tab, the project picker popup must list the new project at its end.
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(0));
        Host.click(main.findViewById(R.id.left_btn_space));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerView);
        choices.scrollToPosition(choices.getAdapter().getItemCount() - 1);
        Host.idle(100);
        assertTrue(Host.find(popup.getContentView(), name) != null);
        popup.dismiss();

        // The row menu's modify entry opens the same manage screen for editing.
        longTap(spaces, name);
        Host.tap(spaces, spaces.getString(R.string.modify));
        SpaceManageActivity edit = Host.next(spaces);
        Host.click(edit.findViewById(R.id.space_add_bt_name));
        name(name + "改");
        Host.click(edit.findViewById(R.id.space_tv_creation));
        assertTrue(Host.await(edit::isFinishing));
        Host.back(spaces, edit);
        assertTrue(Host.await(() -> shows(spaces, name + "改")));
        // Renaming keeps the address chosen at creation.
        assertEquals("深圳市南山区科技南路8号", child(0, name + "改").getString("address"));

        longTap(spaces, name + "改");
        Host.tap(spaces, spaces.getString(R.string.del));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // shows() searches for the original name, which the renamed row's text still contains, so
        // its absence proves the row is gone.
        assertTrue(Host.await(() -> !shows(spaces, name)));
        assertEquals(null, child(0, name + "改"));
    }

    @Test
    public void oneProjectsWashroomsBuildingsAndFloors() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        String project = "项目" + System.nanoTime() % 100000;
        Host.call("Space/AddSpace", "{\"parentId\":0,\"spaceName\":\"" + project + "\",\"address\":\"福田\"}");
        SpaceActivity spaces = projects(main);
        assertTrue(Host.await(() -> shows(spaces, project)));
        Host.tap(spaces, project);
        SpaceInfoActivity info = Host.next(spaces);
        assertTrue(Host.await(() -> Host.screen(info).contains("福田")));

        Host.click(info.findViewById(R.id.space_info_ba_building));
        BuildingListActivity buildings = Host.next(info);
        Host.click(buildings.findViewById(R.id.right_btn));
        BuildingAddActivity add = Host.next(buildings);
        Host.click(add.findViewById(R.id.building_add_ba_name));
        name("1号楼");
        Host.click(add.findViewById(R.id.building_add_ba_layer));
        Dialog floors = ShadowDialog.getLatestDialog();
        // Turning the minimum wheel 2 rows while the maximum stays in place puts the minimum above
        // the maximum, which the floor dialog refuses.
        turn(floors.findViewById(R.id.wheelPicker_min), 2);
        Host.click(floors.findViewById(R.id.dialog_floor_ok));
        assertEquals("最高楼层不能小于最低楼层", ShadowToast.getTextOfLatestToast());
        // Turning the maximum 4 rows gives 3F to 5F, which fits both wheels starting at 1F. The
        // building then counts 5 - 3 + 1 = 3 floors.
        turn(floors.findViewById(R.id.wheelPicker_max), 4);
        Host.click(floors.findViewById(R.id.dialog_floor_ok));
        assertFalse(floors.isShowing());
        assertTrue(Host.screen(add).contains("3F ~ 5F"));
        Host.click(add.findViewById(R.id.right_btn));
        assertTrue(Host.await(add::isFinishing));
        Host.back(buildings, add);
        assertTrue(Host.await(() -> Host.screen(buildings).contains("1号楼") && Host.screen(buildings).contains("3层")));

        longTap(buildings, "1号楼");
        Host.tap(buildings, buildings.getString(R.string.modify));
        // Choosing modify on a building row opens the name dialog directly rather than a manage
        // screen.
        name("2号楼");
        assertTrue(Host.await(() -> Host.screen(buildings).contains("2号楼")));
        Host.tap(buildings, "2号楼");
        SpaceChildActivity child = Host.next(buildings);
        assertTrue(Host.await(() -> Host.screen(child).contains("5F")));
        Host.click(child.findViewById(R.id.right_btn));
        // The floor list's add button also asks for a name; here it is one floor above the
        // highest.
        name("6F");
        assertTrue(Host.await(() -> Host.screen(child).contains("6F")));
        longTap(child, "3F");
        Host.tap(child, child.getString(R.string.modify));
        name("大堂");
        assertTrue(Host.await(() -> Host.screen(child).contains("大堂")));
        longTap(child, "4F");
        Host.tap(child, child.getString(R.string.del));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(Host.await(() -> !Host.screen(child).contains("4F")));
        // The project's id comes back as a string and is parsed to find the renamed building and
        // then its floors.
        int buildingId = child(Integer.parseInt(child(0, project).getString("id")), "2号楼").getIntValue("id");
        JSONArray left = ((JSONObject) Host.call("Space/GetSpaceList?id=" + buildingId, null)).getJSONArray("spaces");
        // The floors keep their order after the rename and the delete: 3F became 大堂 and 4F is
        // gone.
        assertEquals("[大堂, 5F, 6F]", left.stream().map(s -> ((JSONObject) s).getString("spaceName")).toList().toString());
        // onBackPressed finishes the floor list, and Host.back then returns to the building list.
        child.onBackPressed();
        Host.back(buildings, child);

        Host.click(buildings.findViewById(R.id.right_btn));
        BuildingAddActivity other = Host.next(buildings);
        Host.click(other.findViewById(R.id.building_add_ba_name));
        name("临时楼");
        Host.click(other.findViewById(R.id.right_btn));
        assertTrue(Host.await(other::isFinishing));
        Host.back(buildings, other);
        assertTrue(Host.await(() -> Host.screen(buildings).contains("临时楼")));
        longTap(buildings, "临时楼");
        Host.tap(buildings, buildings.getString(R.string.del));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(Host.await(() -> !Host.screen(buildings).contains("临时楼")));
        buildings.onBackPressed();
        Host.back(info, buildings);
        // Once the temporary building is deleted, only the renamed one remains, so the count
        // beside the arrow reads 1.
        assertEquals("1", ((com.common.view.button.ButtonArrow) info.findViewById(R.id.space_info_ba_building)).getValue().getText().toString());

        Host.click(info.findViewById(R.id.space_info_ba_wash));
        LooListActivity loos = Host.next(info);
        Host.idle(500);
        Host.click(loos.findViewById(R.id.right_btn));
        LooActivity loo = Host.next(loos);
        Host.type(loo, R.id.loo_et_name, "大堂卫生间");
        Host.click(loo.findViewById(R.id.loo_ba_space_type));
        Host.tap(loo, loo.getString(R.string.space));
        Host.click(loo.findViewById(R.id.loo_ba_space));
        SpaceSelectActivity select = Host.next(loo);
        // Clicking the first area name in the selector picks that space.
        Host.click(select.findViewById(R.id.item_list_area_name));
        Host.click(select.findViewById(R.id.right_btn));
        Host.back(loo, select);
        Host.click(loo.findViewById(R.id.loo_tv_add));
        assertTrue(Host.await(loo::isFinishing));
        Host.back(loos, loo);
        assertTrue(Host.await(() -> Host.screen(loos).contains("大堂卫生间")));
        Host.tap(loos, "大堂卫生间");
        // Tapping a washroom in this list opens LooActivity again, filled with the saved name.
        LooActivity open = Host.next(loos);
        assertTrue(Host.await(() -> "大堂卫生间".contentEquals(((EditText) open.findViewById(R.id.loo_et_name)).getText())));
        loos.onBackPressed();
        Host.back(info, loos);
        // After returning, the washroom count beside the arrow shows 1.
        assertEquals("1", ((com.common.view.button.ButtonArrow) info.findViewById(R.id.space_info_ba_wash)).getValue().getText().toString());
        assertTrue(shows(spaces, project));
        View line = (View) Host.find(spaces.getWindow().getDecorView(), project).getParent();
        // The project's row in the project list also counts the new washroom.
        assertEquals("1个卫生间", ((TextView) line.findViewById(R.id.item_list_area_tv_number)).getText().toString());
    }

    @Test
    public void theWashroomListGivesItsCountBackByTheArrow() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        String project = "项目" + System.nanoTime() % 100000;
        Host.call("Space/AddSpace", "{\"parentId\":0,\"spaceName\":\"" + project + "\",\"address\":\"南山\"}");
        SpaceActivity spaces = projects(main);
        assertTrue(Host.await(() -> shows(spaces, project)));
        Host.tap(spaces, project);
        SpaceInfoActivity info = Host.next(spaces);
        assertTrue(Host.await(() -> Host.screen(info).contains("南山")));
        // The washroom is added on the server after the info screen has loaded, so its count must
        // be updated when the list screen hands it back.
        Host.call("WashRoom/AddWashRoom", "{\"washRoomName\":\"大堂卫生间\",\"spaceId\":" + child(0, project).getString("id") + ",\"roomTypes\":[4]}");
        Host.click(info.findViewById(R.id.space_info_ba_wash));
        LooListActivity loos = Host.next(info);
        assertTrue(Host.await(() -> Host.screen(loos).contains("大堂卫生间")));
        Host.click(loos.findViewById(R.id.left_btn));
        Host.back(info, loos);
        // Leaving the list by the left arrow must still bring the count to 1.
        assertEquals("1", ((com.common.view.button.ButtonArrow) info.findViewById(R.id.space_info_ba_wash)).getValue().getText().toString());
    }

    @Test
    public void newBuildingFromTheEmptyHomePage() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        String project = "项目" + System.nanoTime() % 100000;
        // A project without buildings is created; AddSpace answers with its id as a string.
        int projectId = Integer.parseInt((String) Host.call("Space/AddSpace", "{\"parentId\":0,\"spaceName\":\"" + project + "\"}"));
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(3));
        // Switching to tab 3 and back to tab 0 passes through the home page again. The next line
        // waits for the new project to reach the local store before the picker is used.
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(0));
        assertTrue(Host.await(() -> SpaceDaoHelper.getInstance().getDataById(projectId) != null));
        // settle lets the home page finish loading before the popup is opened.
        Host.settle();
        Host.click(main.findViewById(R.id.left_btn_space));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerView);
        choices.scrollToPosition(choices.getAdapter().getItemCount() - 1);
        Host.idle(100);
        View choice = Host.find(popup.getContentView(), project);
        // The matched text view has no click handler, so the walk climbs to the first ancestor
        // that has one.
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        Host.click(choice);
        View hint = main.findViewById(R.id.main_hint_layout_building);
        // Choosing a project without buildings makes the home page show the building hint.
        assertTrue(Host.await(() -> hint.getVisibility() == View.VISIBLE));

        Host.click(main.findViewById(R.id.main_hint_cl_building_add));
        BuildingAddActivity add = Host.next(main);
        Host.click(add.findViewById(R.id.building_add_ba_name));
        name("主楼");
        Host.click(add.findViewById(R.id.building_add_ba_layer));
        // Confirming the floor dialog without touching it keeps the default range, which is stored
        // as floorCount 1.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_floor_ok));
        Host.click(add.findViewById(R.id.right_btn));
        assertTrue(Host.await(() -> Host.screen(add).contains("已经成功创建-主楼")));
        JSONObject building = child(projectId, "主楼");
        assertEquals(1, building.getIntValue("floorCount"));
        Host.tap(add, "立即设置");
        // The success page's set-up action finishes the add screen and opens LooActivity for the
        // project. The project id is passed as "key_1", and the add button is shown.
        assertTrue(add.isFinishing());
        LooActivity loo = Host.next(add);
        assertEquals(projectId, loo.getIntent().getIntExtra("key_1", 0));
        assertEquals(View.VISIBLE, loo.findViewById(R.id.loo_tv_add).getVisibility());
    }
}
