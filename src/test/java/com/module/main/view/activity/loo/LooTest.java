/*
 * Drives the washroom screens end to end against a live server through the Host helper, from login
 * to the server's stored record. Each test logs in, walks LooActivity and its pickers (space tree,
 * location, washroom type, compartment setup), then reads the saved washroom back with Host.call
 * to check what was sent. The Place shadow, installed by the class's Config, works with position()
 * to give every test a fixed GPS fix and one geocoded address; SpaceTest reuses both. Names get a
 * numeric suffix from System.nanoTime so that repeated runs do not collide on the server.
 */
package com.module.main.view.activity.loo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.common.baidu.LocationFilter;
import com.common.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.module.cleaner.view.activity.CptInfoActivity;
import com.module.main.bean.LooBean;
import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.device.Ui;
import com.module.main.view.activity.device.set.DeviceSetActivity;
import com.module.main.view.activity.space.SpaceSelectActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LooTest.Place.class)
public class LooTest {

    /** The home list's entry of the named washroom, as the server gives it. */
    private static JSONObject home(String name) throws Exception {
        // The query is scoped to the space saved under "SpaceId" (0 if none), and the name is
        // URL-encoded because it holds Chinese characters. Only the first entry of "data" is
        // taken, so a name that matches several washrooms yields whichever one the server lists
        // first.
        String path = "Home/GetHomeList?pageIndex=1&spaceId=" + SPUtils.get("SpaceId", 0) + "&name=" + URLEncoder.encode(name, "UTF-8");
        return ((JSONObject) Host.call(path, null)).getJSONArray("data").getJSONObject(0);
    }

    /** The device stands at 22.54, 113.95 and the geocoder names it. */
    public static void position(String address) {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application, so a screen that checks them
        // goes on without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        // The fix is stamped with the current time so that it reads as recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // This is shared static state: the address stays in place for every later Place lookup, in
        // this class and in others, until position() is called again.
        Place.address = address;
    }

    /** Geocoder of a device that names every position with one address. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Set by position(); until then getFromLocation returns an address whose first line is
         * null.
         */
        static String address;

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets code that checks Geocoder.isPresent() go on
            // to geocode.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Whatever coordinates or max are passed, one address in the China locale is returned,
            // carrying the stored line.
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, address);
            return Collections.singletonList(a);
        }
    }

    @Test
    public void createEditAndDeleteAWashroom() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        Host.await(() -> main.findViewById(R.id.right_btn_add).getVisibility() == View.VISIBLE);
        Host.click(main.findViewById(R.id.right_btn_add));
        // The request is peeked rather than consumed, so Host.next can still take the same intent.
        // It is kept so the result can be handed back against it at the end.
        Intent request = shadowOf(main).peekNextStartedActivity();
        LooActivity loo = Host.next(main);
        // The nanoTime remainder adds a suffix from 0 to 99999, e.g. 测试卫生间4821.
        String name = "测试卫生间" + System.nanoTime() % 100000;
        Host.type(loo, R.id.loo_et_name, name);
        Host.click(loo.findViewById(R.id.loo_ba_space_type));
        Host.tap(loo, loo.getString(R.string.loo));

        Host.click(loo.findViewById(R.id.loo_ba_space));
        SpaceSelectActivity select = Host.next(loo);
        ExpandableListView tree = select.findViewById(R.id.expandableListView);
        assertTrue(Host.await(() -> tree.getChildCount() > 0));
        // Clicking child 0 at position 0 picks the first row of the space tree; after confirming,
        // the screen is expected to show "/A栋".
        tree.performItemClick(tree.getChildAt(0), 0, 0);
        Host.click(select.findViewById(R.id.right_btn));
        Host.back(loo, select);
        assertTrue(Host.screen(loo), Host.screen(loo).contains("/A栋"));

        position("深圳市南山区科技南路8号");
        Host.click(loo.findViewById(R.id.loo_ba_location));
        LocationFilter filter = Host.next(loo);
        // The half-second idle gives LocationFilter time to read the last known fix and geocode it
        // before the selection is confirmed.
        Host.idle(500);
        Host.click(filter.findViewById(R.id.right_btn));
        Host.back(loo, filter);
        assertTrue(Host.screen(loo).contains("深圳市南山区科技南路8号"));

        Host.click(loo.findViewById(R.id.loo_ba_type));
        LooTypeActivity type = Host.next(loo);
        Host.tap(type, type.getString(R.string.loo_men_who));
        Host.click(type.findViewById(R.id.right_btn));
        Host.back(loo, type);

        Host.click(loo.findViewById(R.id.loo_ba_config));
        LooConfigActivity config = Host.next(loo);
        RecyclerView men = config.findViewById(R.id.recyclerview_man);
        // Rows of the men's list are set directly: row 0 gets 2 and row 2 gets 1. The compartment
        // type screen follows.
        Host.idle(100);
        ((EditText) men.getChildAt(0).findViewById(R.id.loo_config_et_text)).setText("2");
        ((EditText) men.getChildAt(2).findViewById(R.id.loo_config_et_text)).setText("1");
        Host.click(config.findViewById(R.id.feed_tv_ok));
        LooConfigTypeActivity cpt = Host.next(config);
        Host.tap(cpt, "隔间 2");
        Host.tap(cpt, "马桶");
        Host.click(cpt.findViewById(R.id.loo_config_type_tv_ok));
        Host.idle(100);
        // Confirming the compartment types closes the configuration screen as well. The summary on
        // LooActivity then starts with the compartment label and a slash.
        assertTrue(config.isFinishing());
        assertTrue(Host.screen(loo).contains(loo.getString(R.string.loo_compartment) + "/"));

        Host.click(loo.findViewById(R.id.loo_tv_add));
        assertTrue(Host.await(loo::isFinishing));
        // Robolectric does not deliver activity results by itself, so LooActivity's result code
        // and intent are handed to MainActivity against the request peeked earlier.
        shadowOf(main).receiveResult(request, shadowOf(loo).getResultCode(), shadowOf(loo).getResultIntent());
        RecyclerView homeList = main.findViewById(R.id.fragment_main_lrv);
        assertTrue(Host.await(() -> {
            // The list is scrolled to its last item on each poll, so that row is laid out before
            // Host.find searches the views for the name.
            homeList.scrollToPosition(homeList.getAdapter().getItemCount() - 1);
            return Host.find(homeList, name) != null;
        }));
        // The saved washroom is looked up by name on the server to get the groupId that every
        // later check uses.
        int groupId = home(name).getIntValue("groupId");
        JSONObject saved = (JSONObject) Host.call("WashRoom/GetWashRoomInfo?groupId=" + groupId, null);
        assertEquals("深圳市南山区科技南路8号", saved.getString("address"));
        // Entry 1 of the men's compartments must carry shapeType 1 after "马桶" was tapped on the
        // type screen.
        assertEquals(1, saved.getJSONObject("man").getJSONArray("shitPlaces").getJSONObject(1).getIntValue("shapeType"));

        Host.tap(homeList, name);
        LooInfoActivity info = Host.next(main);
        Host.click(info.findViewById(R.id.right_btn));
        LooActivity edit = Host.next(info);
        // The name field fills in while the screen loads, so it is awaited before being
        // overwritten.
        assertTrue(Host.await(() -> name.contentEquals(((EditText) edit.findViewById(R.id.loo_et_name)).getText())));
        Host.type(edit, R.id.loo_et_name, name + "改");
        Host.click(edit.findViewById(R.id.right_btn));
        assertTrue(Host.await(edit::isFinishing));
        assertEquals(name + "改", ((JSONObject) Host.call("WashRoom/GetWashRoomInfo?groupId=" + groupId, null)).getString("washRoomName"));

        Host.back(info, edit);
        Host.click(info.findViewById(R.id.right_btn));
        LooActivity del = Host.next(info);
        Host.await(() -> del.findViewById(R.id.loo_ll_del).getVisibility() == View.VISIBLE);
        Host.click(del.findViewById(R.id.loo_ll_del));
        // Deletion needs confirmation in a dialog, and its submit button is clicked.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(Host.await(del::isFinishing));
        // After deletion, the info request for the same groupId is expected to fail, which
        // Host.call surfaces as an AssertionError.
        assertThrows(AssertionError.class, () -> Host.call("WashRoom/GetWashRoomInfo?groupId=" + groupId, null));
    }

    /** The activity that the screen started last, past the permission requests. */
    static Intent started(Activity activity) {
        Intent intent;
        do {
            // Intents without a component are skipped until one that names an activity is found,
            // or none is left. A null return means no activity was started.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void detailShowsRoomsDevicesAndCompartments() {
        MainActivity main = Host.login("manager", "manager123");
        RecyclerView home = main.findViewById(R.id.fragment_main_lrv);
        assertTrue(Host.await(() -> Host.find(home, "A栋1F公共卫生间") != null));
        Host.tap(home, "A栋1F公共卫生间");
        LooInfoActivity info = Host.next(main);
        RecyclerView devices = info.findViewById(R.id.loo_info_lrv_device);
        assertTrue(Host.await(() -> devices.getChildCount() > 0));
        assertTrue(Host.screen(info), Host.screen(info).contains("男卫") && Host.screen(info).contains("女卫"));
        Host.click(devices.getChildAt(0));
        // The first device row opens the device settings screen.
        assertEquals(DeviceSetActivity.class.getName(), started(info).getComponent().getClassName());

        Host.click(info.findViewById(R.id.right_btn));
        Intent edit = started(info);
        assertEquals(LooActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the washroom as a LooBean under "key_2"; the seeded washroom has
        // groupId 401.
        assertEquals(401, ((LooBean) edit.getSerializableExtra("key_2")).groupId);

        View refresh = info.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // This is a pull-to-refresh gesture: down at y=300, 24 moves in 50-pixel steps from 350 to
        // 1500, then up at 1500, a drag of 1200 pixels in all.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 350; y <= 1500; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
        // The refresh text must appear right after the release and disappear once the reload ends.
        assertTrue(Host.screen(info).contains("正在刷新"));
        assertTrue(Host.await(() -> !Host.screen(info).contains("正在刷新")));

        TabLayout tabs = info.findViewById(R.id.tab_layout);
        Host.click(tabs.getTabAt(1).view);
        RecyclerView cpts = info.findViewById(R.id.loo_info_lrv_cpt);
        assertTrue(Host.await(() -> cpts.getVisibility() == View.VISIBLE && cpts.getChildCount() > 0));
        // Showing the compartment tab hides the device list.
        assertEquals(View.GONE, devices.getVisibility());
        Host.click(cpts.getChildAt(0));
        assertEquals(CptInfoActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    public void aRefreshWithoutTheRoomsLoadsTheDevicesOfEveryRoom() {
        MainActivity main = Host.login("manager", "manager123");
        // While the override stands, the rooms request is answered by Host::down; the returned
        // runnable removes the override.
        Runnable undo = Host.answer("washroom/getcleanwashroomselectasync", Host::down);
        LooInfoActivity info = Ui.washroom(main, "A栋1F公共卫生间");
        Host.settle();
        // The override is removed only after the screen settles, so the first load has already run
        // against it and the device list is empty.
        undo.run();
        RecyclerView devices = info.findViewById(R.id.loo_info_lrv_device);
        assertEquals(0, devices.getChildCount());
        // A 1200-pixel drag on the refresh layout reloads with the real rooms answer back, and
        // devices must then appear.
        Host.drag(info.findViewById(R.id.refreshLayout), 1200);
        assertTrue(Host.await(() -> devices.getChildCount() > 0));
    }

    @Test
    public void savingRefusesAnIncompleteWashroomAndKeepsItsTypesOnARetry() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        Host.await(() -> main.findViewById(R.id.right_btn_add).getVisibility() == View.VISIBLE);
        Host.click(main.findViewById(R.id.right_btn_add));
        LooActivity loo = Host.next(main);
        // Each pass fills one more required field and taps add, expecting the toast named by the
        // step. Nothing filled gives please_enter_name, a name gives please_select_a_type, a space
        // type gives please_select_location, and a space gives please_select_washroom_type.
        String[] steps = {"please_enter_name", "please_select_a_type", "please_select_location", "please_select_washroom_type"};
        for (String step : steps) {
            if (step.equals("please_select_a_type")) {
                Host.type(loo, R.id.loo_et_name, "空间" + System.nanoTime() % 100000);
            } else if (step.equals("please_select_location")) {
                Host.click(loo.findViewById(R.id.loo_ba_space_type));
                Host.tap(loo, loo.getString(R.string.loo));
                // Started activities are cleared so the null check below proves the configuration
                // button opened nothing while no washroom type was chosen.
                shadowOf(loo).clearNextStartedActivities();
                Host.click(loo.findViewById(R.id.loo_ba_config));
                assertEquals(loo.getString(R.string.please_select_washroom_type), ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(loo).getNextStartedActivity());
            } else if (step.equals("please_select_washroom_type")) {
                pickSpace(loo, 0);
            }
            Host.click(loo.findViewById(R.id.loo_tv_add));
            // The step name is resolved to a string resource through getIdentifier, so each step
            // must exist as a resource name.
            assertEquals(loo.getResources().getString(loo.getResources().getIdentifier(step, "string", loo.getPackageName())), ShadowToast.getTextOfLatestToast());
        }

        Host.click(loo.findViewById(R.id.loo_ba_type));
        LooTypeActivity type = Host.next(loo);
        Host.tap(type, type.getString(R.string.loo_men_who));
        Host.click(type.findViewById(R.id.right_btn));
        Host.back(loo, type);
        Host.click(loo.findViewById(R.id.loo_ba_config));
        LooConfigActivity config = Host.next(loo);
        Host.idle(100);
        EditText cpts = ((RecyclerView) config.findViewById(R.id.recyclerview_man)).getChildAt(0).findViewById(R.id.loo_config_et_text);
        cpts.setText("75");
        // The quantity field caps what is typed: 75 reads back as 50.
        assertEquals("50", cpts.getText().toString());
        cpts.setText("");
        // An empty quantity is refused with a toast and opens no next screen.
        Host.click(config.findViewById(R.id.feed_tv_ok));
        assertEquals(config.getString(R.string.please_configure_the_quantity), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());

        Host.click(loo.findViewById(R.id.loo_ba_space_type));
        Host.tap(loo, loo.getString(R.string.space));
        // A throwaway building is created under the current space; AddSpace answers with its id as
        // a string.
        int gone = Integer.parseInt((String) Host.call("Space/AddSpace", "{\"parentId\":" + SPUtils.get("SpaceId", 0) + ",\"spaceName\":\"拆除楼\"}"));
        // An index of -1 picks the last row, where the new building is expected. The building is
        // deleted on the server before saving, so the save must be refused.
        pickSpace(loo, -1);
        Host.call("Space/DeleteSpace?id=" + gone, null);
        Host.click(loo.findViewById(R.id.loo_tv_add));
        assertTrue(Host.await(() -> "请选择空间".equals(ShadowToast.getTextOfLatestToast())));
        pickSpace(loo, 0);
        Host.click(loo.findViewById(R.id.loo_tv_add));
        assertTrue(Host.await(loo::isFinishing));
        String name = ((EditText) loo.findViewById(R.id.loo_et_name)).getText().toString();
        // The washroom types chosen before the refused saves survive the retry and are stored as
        // "[0,4]".
        assertEquals("[0,4]", home(name).getString("washRoomTypes"));
    }

    /** Picks a building of the project in SpaceSelectActivity, the last one for -1. */
    private static void pickSpace(LooActivity loo, int index) {
        Host.click(loo.findViewById(R.id.loo_ba_space));
        SpaceSelectActivity select = Host.next(loo);
        ExpandableListView tree = select.findViewById(R.id.expandableListView);
        assertTrue(Host.await(() -> tree.getChildCount() > 0));
        // A negative index maps to the last visible child; for example, 5 children and -1 give
        // index 4.
        int i = index < 0 ? tree.getChildCount() - 1 : index;
        tree.performItemClick(tree.getChildAt(i), i, 0);
        Host.click(select.findViewById(R.id.right_btn));
        Host.back(loo, select);
    }
}
