/*
 * Drives the device detail screens from a washroom's device list and checks them against the
 * server through Host.call and the shared Host.db data. details finds a row with Ui.row, taps its
 * details button and returns the screen Host.next reports. The lamp steps depend on each other's
 * server state: colour change, switch, a tap that must not count, switch back, then an offline
 * attempt.
 */
package com.module.main.view.activity.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.module.main.R;
import com.module.main.view.activity.device.Ui;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /** Taps the details button of the named device's row and returns the screen it opens. */
    static <T extends Activity> T details(LooInfoActivity info, String name) {
        // The row is looked up again after the wait because the view found inside the condition is
        // not kept.
        assertTrue(Host.await(() -> Ui.row(info, name) != null));
        View row = Ui.row(info, name);
        Host.click(row.findViewById(R.id.item_list_device_details));
        return Host.next(info);
    }

    static JSONObject lamp() {
        return (JSONObject) Host.call("WashRoom/GetLinkageLightDetailAsync?deviceNo=LP110200001", null);
    }

    @Test
    public void detailsOfEachKind() throws Exception {
        LooInfoActivity info = Ui.washroom("A栋1F公共卫生间");
        DeviceAirActivity air = details(info, "男卫空气");
        assertTrue(Host.await(() -> Host.screen(air).contains("良") && Host.screen(air).contains("58")));
        DevicePaperActivity paper = details(info, "男卫感应擦手纸");
        assertTrue(Host.await(() -> Host.screen(paper).contains("35cm")));
        DeviceFlushActivity flush = details(info, "男卫隔间2冲水");
        assertTrue(Host.await(() -> Host.screen(flush).contains("充足")));

        ((TabLayout) info.findViewById(R.id.tab_layout_type)).getTabAt(2).select();
        DeviceHelpActivity help = details(info, "第三卫求助");
        String called = ((com.alibaba.fastjson.JSONArray) Host.call("v2/ConsumeSummary/Device/Help?DeviceId=15&PageIndex=1&PageSize=10", null)).getJSONObject(0).getString("dateString");
        assertTrue(Host.await(() -> Host.screen(help).contains(called)));
        Host.drag(help.findViewById(R.id.device_help_refreshLayout), -400);
        // Dragging the refresh layout by -400 asks for more; the toast must equal the
        // me_draw_the_line string and the first page's date must still be shown, so the list is
        // kept.
        assertTrue(Host.await(() -> help.getString(R.string.me_draw_the_line).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.screen(help).contains(called));

        DeviceLampActivity lamp = details(info, "第三卫门灯");
        assertTrue(Host.await(() -> lamp.findViewById(R.id.device_near_lamp_img).getVisibility() == View.VISIBLE));
        int colour = lamp().getIntValue("lightColor");
        // If the server reports lightColor 1, blue is tapped and 3 is awaited; for any other value
        // red is tapped and 1 is awaited, so the tap always changes the value.
        Host.click(lamp.findViewById(colour == 1 ? R.id.device_near_lamp_img_blue : R.id.device_near_lamp_img_red));
        assertTrue(Host.await(() -> lamp().getIntValue("lightColor") == (colour == 1 ? 3 : 1)));
        Host.click(lamp.findViewById(R.id.device_near_lamp_img_switch));
        assertTrue(Host.await(() -> lamp().getIntValue("lightColor") == 4));
        Host.click(lamp.findViewById(R.id.device_near_lamp_img_green));
        // A fixed idle rather than await, because the check is that the green tap leaves the value
        // at 4.
        Host.idle(500);
        assertEquals(4, lamp().getIntValue("lightColor"));
        Host.click(lamp.findViewById(R.id.device_near_lamp_img_switch));
        assertTrue(Host.await(() -> lamp().getIntValue("lightColor") == 0));

        JSONObject device = null;
        // Changing this in-memory entry changes what the server reports for the lamp, with no API
        // call.
        for (Object o : Host.db().getJSONArray("devices")) {
            if ("LP110200001".equals(((JSONObject) o).getString("deviceNo"))) {
                device = (JSONObject) o;
            }
        }
        device.put("onlineStatus", 0);
        // The same intent opens a second lamp screen, which loads the device while it is offline.
        DeviceLampActivity offline = Host.start(DeviceLampActivity.class, lamp.getIntent());
        assertTrue(Host.await(() -> offline.findViewById(R.id.device_near_lamp_img).getVisibility() == View.VISIBLE));
        Host.click(offline.findViewById(R.id.device_near_lamp_img_red));
        // onlineStatus is restored before the assertions, so the device is online again whether or
        // not they pass.
        device.put("onlineStatus", 1);
        assertEquals("设备离线，操作无效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lamp().getIntValue("lightColor"));
    }
}
