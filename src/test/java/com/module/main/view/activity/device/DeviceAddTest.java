/*
 * Drives DeviceAddActivity as the scanner opens it, with a group, a space type and a scanned
 * number in the intent. One test fills a paper box form step by step and checks the name error and
 * then the location error. It then reads the saved device back from the server and waits for it in
 * the washroom's device list. The other tests check the dialogs for an unknown product, an already
 * added number and a space without a gateway. They also check that a gateway product hides the
 * gateway choice and that a product with no categories still shows the form.
 */
package com.module.main.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.module.main.R;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceAddTest {

    /** DeviceAddActivity as the scanner opens it for a scanned device number. */
    static DeviceAddActivity scanned(int groupId, int spaceType, String deviceNo) {
        // The activity reads these key names; codeJson carries the plain device number here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("spaceType", spaceType);
        intent.putExtra("codeJson", deviceNo);
        return Host.start(DeviceAddActivity.class, intent);
    }

    static void name(DeviceAddActivity add, String name) {
        // The name row opens a dialog whose content field is filled and submitted; an empty name
        // is submitted the same way.
        Host.click(add.findViewById(R.id.device_add_ba_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(name);
        Host.click(dialog.findViewById(R.id.submit));
    }

    @Test
    public void addAPaperBoxToTheMensRoom() throws Exception {
        LooInfoActivity info = Ui.washroom("A栋1F公共卫生间");
        // A suffix of nanoTime modulo 100000 (0 to 99999, not padded) makes a clash with a number
        // saved by an earlier run unlikely.
        String no = "PA401" + (System.nanoTime() % 100000);
        DeviceAddActivity add = scanned(401, 1, no);
        assertTrue(Host.await(() -> add.findViewById(R.id.device_add_layout).getVisibility() == View.VISIBLE));
        assertTrue(Host.screen(add), Host.screen(add).contains(no));

        // An empty name must be refused first with please_enter_name; once a name is set, the
        // missing location is reported next.
        name(add, "");
        Host.click(add.findViewById(R.id.device_add_tv_enter));
        assertEquals(add.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
        name(add, "测试纸盒" + no);
        Host.click(add.findViewById(R.id.device_add_tv_enter));
        assertEquals(add.getString(R.string.please_select_location), ShadowToast.getTextOfLatestToast());

        Host.click(add.findViewById(R.id.device_add_ba_model));
        // Model and gateway are chosen by tapping their visible texts.
        Host.tap(add, "大卷纸盒");
        Host.click(add.findViewById(R.id.device_add_ba_gateway));
        Host.tap(add, "GW10100001");
        Host.click(add.findViewById(R.id.device_add_ba_location));
        DeviceLocationActivity location = Host.next(add);
        assertTrue(Host.await(() -> location.findViewById(R.id.device_set_layout_room).getVisibility() == View.VISIBLE));
        Host.click(location.findViewById(R.id.device_set_ba_roomType));
        // Room type first, then the location within it; the add screen then shows them joined as
        // room type, dash, location.
        Host.tap(location, "男卫");
        Host.click(location.findViewById(R.id.device_set_ba_location));
        Host.tap(location, "隔间 1");
        Host.click(location.findViewById(R.id.right_btn));
        Host.back(add, location);
        assertTrue(Host.screen(add), Host.screen(add).contains("男卫-隔间 1"));

        Host.click(add.findViewById(R.id.device_add_tv_enter));
        assertTrue(Host.await(add::isFinishing));
        JSONObject saved = (JSONObject) Host.call("Device/GetDeviceSetting?deviceNo=" + no, null);
        assertEquals("测试纸盒" + no, saved.getString("deviceName"));
        // The saved record must carry gateway id 1, category 301 and the group 401 from the
        // intent.
        assertEquals(1, saved.getIntValue("gatewayId"));
        assertEquals(301, saved.getIntValue("categoryId"));
        assertEquals(401, saved.getIntValue("groupId"));
        assertTrue(Host.await(() -> Ui.row(info, "测试纸盒" + no) != null));
    }

    @Test
    public void unknownAddedAndGatewaylessDevicesGetTheirDialogs() throws Exception {
        Host.login("manager", "manager123");
        DeviceAddActivity unknown = scanned(401, 1, "ZZ00000001");
        assertTrue(Host.await(() -> Host.screen(unknown).contains(unknown.getString(R.string.device_not_identify))));

        // A number that is already saved yields the dialog naming its washroom, and the form stays
        // hidden.
        DeviceAddActivity added = scanned(401, 1, "PA40100001");
        assertTrue(Host.await(() -> Host.screen(added).contains(String.format(added.getString(R.string.the_device_has_been_added), "A栋1F公共卫生间"))));
        assertEquals(View.GONE, added.findViewById(R.id.device_add_layout).getVisibility());

        // A new space with room type 4 has no gateway, so a scan into it must ask for a gateway
        // first; the returned id is turned into a string and parsed.
        int group = Integer.parseInt(String.valueOf(Host.call("WashRoom/AddWashRoom", "{\"washRoomName\":\"无网关空间" + System.nanoTime() + "\",\"spaceId\":111,\"roomTypes\":[4]}")));
        DeviceAddActivity alone = scanned(group, 0, "PA40100002");
        assertTrue(Host.await(() -> Host.screen(alone).contains(alone.getString(R.string.please_add_the_gate))));
        assertEquals(View.GONE, alone.findViewById(R.id.device_add_layout).getVisibility());
    }

    @Test
    public void aGatewayIsAddedWithoutOneAndAProductWithoutCategoriesCanBeNamed() throws Exception {
        Host.login("manager", "manager123");
        // Adds two products to the server's product table: a gateway code with category 102, and a
        // code with an empty category list.
        Host.db().getJSONArray("products").add(JSONObject.parseObject("{\"deviceCode\":\"GW102\",\"model\":\"SV-GW102\",\"isIntegrated\":true,\"categories\":[102]}"));
        Host.db().getJSONArray("products").add(JSONObject.parseObject("{\"deviceCode\":\"XX900\",\"model\":\"SV-XX900\",\"isIntegrated\":true,\"categories\":[]}"));
        int group = Integer.parseInt(String.valueOf(Host.call("WashRoom/AddWashRoom", "{\"washRoomName\":\"网关空间" + System.nanoTime() + "\",\"spaceId\":111,\"roomTypes\":[4]}")));
        String no = "GW102" + (System.nanoTime() % 100000);
        DeviceAddActivity gateway = scanned(group, 0, no);
        assertTrue(Host.await(() -> gateway.findViewById(R.id.device_add_layout).getVisibility() == View.VISIBLE));
        // A gateway is added without choosing a gateway, so its picker row is gone, and it saves
        // with category 102.
        assertEquals(View.GONE, gateway.findViewById(R.id.device_add_ba_gateway).getVisibility());
        Host.click(gateway.findViewById(R.id.device_add_tv_enter));
        assertTrue(Host.await(gateway::isFinishing));
        assertEquals(102, ((JSONObject) Host.call("Device/GetDeviceSetting?deviceNo=" + no, null)).getIntValue("categoryId"));

        DeviceAddActivity bare = scanned(group, 0, "XX90000001");
        // For a product with no categories, only the form's visibility is checked.
        assertTrue(Host.await(() -> bare.findViewById(R.id.device_add_layout).getVisibility() == View.VISIBLE));
    }
}
