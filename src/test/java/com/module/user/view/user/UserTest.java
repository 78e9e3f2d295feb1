/*
 * Tests the role switch, the avatar upload and the report pages under the Me tab. Tests log in
 * through Host.login and move between activities with Host.next. They compare what the app shows
 * or stores with server answers that Host.http fetches using the app's token from SPUtils.
 */
package com.module.user.view.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Logs in and taps the navigation child at index tab; index 3 is the Me page for admin and
     * manager.
     */
    private static MainActivity mePage(String account, String password, int tab) {
        MainActivity main = Host.login(account, password);
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(tab));
        return main;
    }

    /**
     * Fetches page 1, of up to 20 reports, for a group; groupId 0 gives the list the Me page
     * shows.
     */
    private static JSONArray reports(int groupId) throws Exception {
        return Host.http("GET", "v2/FeedBack/Toilet/PageList?groupId=" + groupId + "&pageIndex=1&pageSize=20",
                SPUtils.get("token", ""), null).getJSONObject("data").getJSONArray("data");
    }

    @Test
    public void roleSwitchReopensMainWithTheOtherRolesPages() {
        MainActivity main = mePage("admin", "admin123", 3);
        View roleButton = main.findViewById(R.id.me_bt_role);
        assertEquals(View.VISIBLE, roleButton.getVisibility());
        Host.click(roleButton);
        UserRoleActivity role = Host.next(main);
        assertTrue(Host.screen(role).contains("您当前的身份是管理"));
        // Confirming stores role 2 and restarts MainActivity with three navigation items; the role
        // page of the new main then names the other role.
        Host.click(role.findViewById(R.id.user_role_tv_ok));
        assertTrue(main.isFinishing());
        assertEquals(2, (int) SPUtils.get("role", -1));
        MainActivity cleaner = Host.next(role);
        assertEquals(3, ((ViewGroup) cleaner.findViewById(R.id.nav_view)).getChildCount());
        Host.click(cleaner.findViewById(R.id.me_bt_role));
        assertTrue(Host.screen(Host.next(cleaner)).contains("您当前的身份是清洁"));
    }

    @Test
    public void avatarChangeUploadsTheAlbumPictureAndSavesIt() throws Exception {
        MainActivity main = mePage("manager", "manager123", 3);
        // The manager account has no role switch, so me_bt_role is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.me_bt_role).getVisibility());
        Host.click(main.findViewById(R.id.me_linearLayout_info));
        UserActivity profile = Host.next(main);
        String screen = Host.screen(profile);
        for (String s : new String[]{"李娜", "主管", "manager", "13800000002"}) {
            assertTrue(screen, screen.contains(s));
        }

        // Granting the permissions first lets the tap on the info row start the album instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.click(profile.findViewById(R.id.me_linearLayout_info));
        // The request intents are kept so each result goes back to its own request. A 64 by 48
        // blue PNG is returned to the album as the picked file, and the album's result is then
        // passed to the profile.
        Intent albumRequest = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity album = Host.next(profile);
        Intent pickerRequest = shadowOf(album).peekNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(pickerRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(album.isFinishing());
        shadowOf(profile).receiveResult(albumRequest, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        int uid = SPUtils.get("uid", 0);
        // The upload answers off the main thread. Once the local user has a photo, it must equal
        // the server's photo URL, and that URL must serve the picked file byte for byte.
        assertTrue(Host.await(() -> !UserDaoHelper.getInstance().getDataById(uid).getPhoto().isEmpty()));
        String photo = Host.http("GET", "Member/GetMember", SPUtils.get("token", ""), null).getJSONObject("data").getString("photo");
        assertEquals(photo, UserDaoHelper.getInstance().getDataById(uid).getPhoto());
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void reportsRefreshPageHandleAndShowPictures() throws Exception {
        MainActivity main = mePage("manager", "manager123", 3);
        Host.click(main.findViewById(R.id.me_bt_report));
        UserReportActivity page = Host.next(main);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        int total = reports(0).size();
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == total));

        View refresh = page.findViewById(R.id.user_report_refreshLayout);
        // A downward drag refreshes; settle waits out the answer, since the count it checks does
        // not change.
        Host.drag(refresh, 400);
        Host.settle();
        assertEquals(total, list.getAdapter().getItemCount());
        // Scrolling to the last row before an upward drag triggers load-more; with all reports
        // loaded, the app toasts the end-of-list text and the count stays.
        list.scrollToPosition(total - 1);
        Host.idle(100);
        Host.drag(refresh, -400);
        assertTrue(Host.await(() -> "到底啦".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(total, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Host.idle(100);

        // Picks the first visible row whose state layout shows, the one the test then marks
        // handled.
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.user_item_list_report_event_state_layout).getVisibility() == View.VISIBLE) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        String content = ((TextView) row.findViewById(R.id.user_item_list_report_event_evaluation)).getText().toString();
        Host.click(row.findViewById(R.id.user_item_list_report_event_state_layout));
        // Confirming sends the handle request. The test waits until the server lists a report with
        // this content as handled, and rethrows the checked exception from reports as an
        // AssertionError.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(Host.await(() -> {
            try {
                return reports(0).stream().anyMatch(r -> content.equals(((JSONObject) r).getString("content"))
                        && ((JSONObject) r).getBooleanValue("isHandle"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Then every row with that content must hide its state marker; returning false keeps the
        // wait going while any row still shows one.
        assertTrue(Host.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i);
                if (content.equals(((TextView) r.findViewById(R.id.user_item_list_report_event_evaluation)).getText().toString())
                        && r.findViewById(R.id.user_item_list_report_event_state).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }));

        // The first report picture in the page's window opens a viewer dialog whose counter reads
        // 1/2.
        View picture = page.getWindow().getDecorView().findViewById(R.id.user_item_list_report_iv_pic);
        assertNotNull(picture);
        Host.click(picture);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(Host.screen(page).contains("1/2"));

        // Back on the first tab, a row's user entry opens the same page for one group; its list
        // must match the server's count for that groupId.
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(0));
        assertTrue(Host.await(() -> main.findViewById(R.id.item_list_main_loo_layout_user) != null));
        Host.click(main.findViewById(R.id.item_list_main_loo_layout_user));
        UserReportActivity group = Host.next(main);
        RecyclerView groupList = group.findViewById(R.id.recyclerview);
        // A non-zero groupId extra shows the page was opened for a specific group, not for the
        // overall list.
        int groupId = group.getIntent().getIntExtra("groupId", 0);
        assertTrue(groupId != 0);
        int inGroup = reports(groupId).size();
        assertTrue(Host.await(() -> groupList.getAdapter().getItemCount() == inGroup));
    }
}
