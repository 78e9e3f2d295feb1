/*
 * Exercises the device settings screen and the pages it opens: editing, verifying, saving and
 * deleting a device, the per-kind parameter and linkage pages, the flusher lock and restore, and
 * the lamp linkage switch. Each step changes server data through the UI and then reads it back
 * with device, which fetches a device's settings, or config, which parses a flusher's settings.
 * settings opens the screen as the washroom detail does and returns only after the device number
 * is shown, so callers can click at once. Devices added at run time get number suffixes built from
 * System.nanoTime, so runs that share server data do not collide.
 */
package com.module.main.view.activity.device.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.common.view.button.ButtonSwitch;
import com.module.main.R;
import com.module.main.view.activity.device.DeviceLocationActivity;
import com.module.main.view.activity.device.Ui;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceSetTest {

    static JSONObject device(String deviceNo) {
        // Returns the server's setting object for the number; after a delete, this call is
        // expected to give null.
        return (JSONObject) Host.call("Device/GetDeviceSetting?deviceNo=" + deviceNo, null);
    }

    /** The flush settings that the server holds for the device. */
    static JSONObject config(int id) {
        // The endpoint answers with a JSON string, not an object, so it is parsed here.
        return JSONObject.parseObject((String) Host.call("v2/Device/Config?deviceId=" + id, null));
    }

    static boolean applied(JSONObject config, String modes, int mode) {
        // Reads IsApply of entry mode in the named array; fastjson's getBooleanValue gives false
        // when the key is absent.
        return config.getJSONArray(modes).getJSONObject(mode).getBooleanValue("IsApply");
    }

    /** The user moves the slider to the value, a step of the arrow keys at a time. */
    static void slide(SeekBar bar, int to) {
        // With an increment of 1, each key press moves one step: from 72 to 75 is three right
        // presses. to must lie within the bar's range, or the loop cannot reach it.
        bar.setKeyProgressIncrement(1);
        while (bar.getProgress() != to) {
            int key = bar.getProgress() < to ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /** The settings of a device, as the washroom detail opens them for its row. */
    static DeviceSetActivity settings(String deviceNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSetActivity.class);
        intent.putExtra("key_1", 401);
        intent.putExtra("key_2", deviceNo);
        intent.putExtra("key_3", 1);
        DeviceSetActivity set = Host.start(DeviceSetActivity.class, intent);
        // Waiting for the number on screen means the setting has loaded before any click.
        assertTrue(Host.await(() -> deviceNo.contentEquals(((TextView) set.findViewById(R.id.device_set_id)).getText())));
        return set;
    }

    @Test
    public void editVerifyAndDeleteADevice() throws Exception {
        MainActivity main = Host.login("manager", "manager123");
        // nanoTime mod 100000 gives at most five digits: a time ending 123456 yields "LQ50123456".
        String no = "LQ501" + (System.nanoTime() % 100000);
        Host.call("Device/ScanAddDevice", "{\"deviceNo\":\"" + no + "\",\"deviceName\":\"皂液" + no + "\",\"deviceCategoryId\":501,"
                + "\"deviceTypeNo\":\"SV-LQ501\",\"gateWayId\":1,\"washRoomId\":4011}");
        LooInfoActivity info = Ui.washroom(main, "A栋1F公共卫生间");
        assertTrue(Host.await(() -> Ui.row(info, "皂液" + no) != null));
        Host.click(Ui.row(info, "皂液" + no));
        DeviceSetActivity set = Host.next(info);
        // The new row opens the settings, which must show both the device number and the gateway
        // given when it was added.
        assertTrue(Host.await(() -> Host.screen(set).contains(no) && Host.screen(set).contains("GW10100001")));

        Host.click(set.findViewById(R.id.device_set_ba_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("洗手液" + no);
        Host.click(dialog.findViewById(R.id.submit));
        Host.click(set.findViewById(R.id.device_set_ba_gateway));
        Host.tap(set, "GW10100001");
        Host.click(set.findViewById(R.id.device_set_ba_location));
        DeviceLocationActivity location = Host.next(set);
        assertTrue(Host.await(() -> location.findViewById(R.id.device_set_layout_room).getVisibility() == View.VISIBLE));
        Host.click(location.findViewById(R.id.device_set_ba_roomType));
        Host.tap(location, "女卫");
        Host.click(location.findViewById(R.id.right_btn));
        // Host.back brings the settings screen back once the location page has closed, so the next
        // clicks reach it.
        Host.back(set, location);
        Host.click(set.findViewById(R.id.device_set_ba_verify));
        assertTrue(Host.await(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast())));

        // right_btn saves and closes; only after it finishes are name, room type and gateway
        // checked on the server.
        Host.click(set.findViewById(R.id.right_btn));
        assertTrue(Host.await(set::isFinishing));
        JSONObject saved = device(no);
        assertEquals("洗手液" + no, saved.getString("deviceName"));
        assertEquals("女卫", saved.getString("washRoomTypeName"));
        assertEquals(1, saved.getIntValue("gatewayId"));

        // A fresh settings screen is opened for the delete, since the first one has finished.
        DeviceSetActivity again = settings(no);
        Host.click(again.findViewById(R.id.device_set_ll_del));
        Dialog menu = ShadowDialog.getLatestDialog();
        Host.tap(again, "仅删除设备");
        assertTrue(Host.await(again::isFinishing));
        // Choosing the option must close the menu dialog as well as the screen, and the server
        // must no longer have the device.
        assertFalse(menu.isShowing());
        assertNull(device(no));
    }

    @Test
    public void eachKindOpensItsOwnSettings() throws Exception {
        Host.login("manager", "manager123");
        DeviceSetActivity paper = settings("PA40200001");
        // The priority is read before the change so the test can pick the opposite option whatever
        // state the server is in.
        String priority = device("PA40200001").getString("priority");
        Host.click(paper.findViewById(R.id.device_set_ba_parameter));
        DevicePaperSetActivity paperSet = Host.next(paper);
        assertTrue(Host.await(() -> Host.screen(paperSet).contains("感应模式")));
        Host.click(paperSet.findViewById(R.id.device_paper_set_ba));
        // With priority "0" the test taps 设备端 and expects "1" afterwards; with any other value it
        // taps 云端 and expects "0".
        Host.tap(paperSet, priority.equals("0") ? "设备端" : "云端");
        Host.click(paperSet.findViewById(R.id.right_btn));
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("设定指令已下发")));
        assertEquals(priority.equals("0") ? "1" : "0", device("PA40200001").getString("priority"));
        Host.click(paper.findViewById(R.id.device_set_ba_parameter));
        DevicePaperSetActivity custom = Host.next(paper);
        assertTrue(Host.await(() -> Host.screen(custom).contains("感应模式")));
        Host.click(custom.findViewById(R.id.device_paper_set_ba_length));
        Host.tap(custom, "自定义");
        // Saving a custom length with no length typed must show the prompt toast and keep the page
        // open.
        Host.click(custom.findViewById(R.id.right_btn));
        assertEquals("请输入长度", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());

        DeviceSetActivity flusher = settings("FL140100001");
        Host.click(flusher.findViewById(R.id.device_set_ba_parameter));
        FlushSetActivity flushSet = Host.next(flusher);
        assertTrue(Host.await(() -> flushSet.findViewById(R.id.flush_set_layout_main).getVisibility() == View.VISIBLE));
        Host.tap(flushSet, "强力");
        Host.click(flushSet.findViewById(R.id.flush_set_tv_save));
        assertTrue(Host.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        String config = (String) Host.call("v2/Device/Config?deviceId=" + device("FL140100001").getIntValue("id"), null);
        // Tapping 强力 must mark entry 2 of FlushingModes as applied; the raw config string is the
        // failure message.
        assertTrue(config, JSONObject.parseObject(config).getJSONArray("FlushingModes").getJSONObject(2).getBooleanValue("IsApply"));

        Host.click(flusher.findViewById(R.id.device_set_ba_linkage));
        LinkageListActivity links = Host.next(flusher);
        assertTrue(Host.await(() -> Host.screen(links).contains("男卫隔间1")));
        Host.tap(links, "男卫隔间1");
        Host.click(links.findViewById(R.id.right_btn));
        assertTrue(Host.await(links::isFinishing));
        Host.back(flusher, links);
        assertTrue(Host.screen(flusher).contains("男卫隔间1"));
        // Picking 男卫隔间1 must show on the flusher's settings and be stored as its linkDeviceName.
        assertEquals("男卫隔间1", device("FL140100001").getString("linkDeviceName"));

        DeviceSetActivity lamp = settings("LP110200001");
        Host.click(lamp.findViewById(R.id.device_set_ba_linkage));
        LinkageSetActivity lampLink = Host.next(lamp);
        int linkStatus = device("LP110200001").getIntValue("linkStatus");
        // Host.settle runs before the toggle so the page has loaded the current linkStatus; the
        // expected value 1 - linkStatus holds when it is 0 or 1.
        Host.settle();
        Host.click(((com.common.view.button.ButtonSwitch) lampLink.findViewById(R.id.linkage_set_bs_switch)).getToggleButton());
        assertTrue(Host.await(() -> device("LP110200001").getIntValue("linkStatus") == 1 - linkStatus));

        String gw = "GW101" + (System.nanoTime() % 100000);
        // A new gateway is added with isFsk true, and its settings must lead through the WiFi
        // reset prompt to the WiFi setup page.
        Host.call("Device/ScanAddDevice", "{\"deviceNo\":\"" + gw + "\",\"deviceName\":\"WiFi网关\",\"deviceCategoryId\":101,"
                + "\"deviceTypeNo\":\"SV-GW101\",\"isFsk\":true,\"washRoomId\":4011}");
        DeviceSetActivity gateway = settings(gw);
        Host.click(gateway.findViewById(R.id.device_set_ba_reset_wifi));
        WifResetActivity reset = Host.next(gateway);
        Host.click(reset.findViewById(R.id.wif_reset_prompt_bt_enter));
        WifiSetActivity wifi = Host.next(reset);
        assertTrue(Host.await(() -> wifi.findViewById(R.id.wifi_set_layout_wif).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theLockSendsTheSavedFlushSettingsAndTheRestoreGoesOutOnce() throws Exception {
        Host.login("manager", "manager123");
        DeviceSetActivity flusher = settings("FL140100001");
        int id = device("FL140100001").getIntValue("id");
        ToggleButton lock = ((ButtonSwitch) flusher.findViewById(R.id.device_set_bs_switch)).getToggleButton();
        Host.click(flusher.findViewById(R.id.device_set_ba_parameter));
        FlushSetActivity flushSet = Host.next(flusher);
        assertTrue(Host.await(() -> flushSet.findViewById(R.id.flush_set_layout_main).getVisibility() == View.VISIBLE));
        Host.tap(flushSet, "标准");
        Host.tap(flushSet, "慢");
        Host.tap(flushSet, "自定义");
        // The slider is moved with key presses, as slide does, so the page handles the change as
        // user input.
        slide(flushSet.findViewById(R.id.flush_set_progress), 75);
        Host.click(flushSet.findViewById(R.id.flush_set_tv_save));
        assertTrue(Host.await(flushSet::isFinishing));
        Host.back(flusher, flushSet);
        Host.settle();
        Host.click(lock);
        // The wait compares LockMode with the toggle's own state, so it holds whichever way the
        // lock started.
        assertTrue(Host.await(() -> config(id).getBooleanValue("LockMode") == lock.isChecked()));
        JSONObject saved = config(id);
        // After the lock, the server must hold the saved choices: entry 1 of FlushingModes, entry
        // 2 of ResponseRates, entry 1 of DetectModes, and distance 75.
        assertTrue(applied(saved, "FlushingModes", 1) && applied(saved, "ResponseRates", 2) && applied(saved, "DetectModes", 1));
        assertEquals(75, saved.getJSONArray("DetectModes").getJSONObject(1).getIntValue("DetectDistance"));

        Host.click(flusher.findViewById(R.id.device_set_ba_restore));
        assertTrue(Host.await(() -> applied(config(id), "FlushingModes", 0)));
        Host.settle();
        // Two lock taps after the restore; the defaults must still be applied, so neither tap
        // sends the old custom settings again.
        for (int i = 0; i < 2; i++) {
            Host.click(lock);
            assertTrue(Host.await(() -> config(id).getBooleanValue("LockMode") == lock.isChecked()));
        }
        assertTrue(applied(config(id), "FlushingModes", 0) && applied(config(id), "DetectModes", 0));
    }

    @Test
    public void theFlushSettingsKeepTheCustomDistanceAndTheLockAndRestoreWaitForThem() throws Exception {
        Host.login("manager", "manager123");
        String no = "FL1401" + (System.nanoTime() % 100000);
        Host.call("Device/ScanAddDevice", "{\"deviceNo\":\"" + no + "\",\"deviceName\":\"冲水" + no + "\",\"deviceCategoryId\":1401,"
                + "\"deviceTypeNo\":\"SV-FL1401\",\"gateWayId\":1,\"washRoomId\":4011}");
        int id = device(no).getIntValue("id");
        // The server's distance is read before the screen opens, to check at the end that saving
        // keeps it.
        int distance = config(id).getJSONArray("DetectModes").getJSONObject(1).getIntValue("DetectDistance");
        // Until up.run() is called, v2/device/config is answered by Host::down, so the settings
        // page loads while that call is down.
        Runnable up = Host.answer("v2/device/config", Host::down);
        DeviceSetActivity flusher = settings(no);
        Host.settle();
        up.run();
        ToggleButton lock = ((ButtonSwitch) flusher.findViewById(R.id.device_set_bs_switch)).getToggleButton();
        // With the flush settings not loaded, the lock tap must leave the switch off and LockMode
        // false, and the restore must not report success.
        Host.click(lock);
        assertFalse(lock.isChecked());
        Host.click(flusher.findViewById(R.id.device_set_ba_restore));
        Host.settle();
        assertFalse(config(id).getBooleanValue("LockMode"));
        assertNotEquals("恢复出厂设置成功", ShadowToast.getTextOfLatestToast());

        Host.click(flusher.findViewById(R.id.device_set_ba_parameter));
        FlushSetActivity flushSet = Host.next(flusher);
        assertTrue(Host.await(() -> flushSet.findViewById(R.id.flush_set_layout_main).getVisibility() == View.VISIBLE));
        Host.click(flushSet.findViewById(R.id.flush_set_tv_save));
        assertTrue(Host.await(flushSet::isFinishing));
        // Saving the parameters unchanged must keep the distance read before.
        assertEquals(distance, config(id).getJSONArray("DetectModes").getJSONObject(1).getIntValue("DetectDistance"));
    }

    @Test
    public void theLampsLinkageKeepsItsStateAndTheDevicePickedLast() throws Exception {
        Host.login("manager", "manager123");
        int lampId = device("LP110200001").getIntValue("id");
        // linkStatus 1 is sent for the lamp first, so the linkage page must open with the switch
        // on.
        Host.call("v2/Device/SendSet", "{\"deviceId\":1,\"sendMode\":3,\"subDevices\":[{\"deviceId\":" + lampId + ",\"linkId\":11,\"linkStatus\":1}]}");
        DeviceSetActivity lamp = settings("LP110200001");
        Host.click(lamp.findViewById(R.id.device_set_ba_linkage));
        LinkageSetActivity linkage = Host.next(lamp);
        ToggleButton on = ((ButtonSwitch) linkage.findViewById(R.id.linkage_set_bs_switch)).getToggleButton();
        assertTrue(on.isChecked());
        Host.settle();

        Host.click(linkage.findViewById(R.id.linkage_set_ba_device));
        LinkageListActivity links = Host.next(linkage);
        assertTrue(Host.await(() -> Host.screen(links).contains("男卫隔间1")));
        Host.tap(links, "男卫隔间1");
        Host.click(links.findViewById(R.id.right_btn));
        assertTrue(Host.await(links::isFinishing));
        // Picking a device must keep linkStatus at 1 and store the new name.
        assertEquals(1, device("LP110200001").getIntValue("linkStatus"));
        assertEquals("男卫隔间1", device("LP110200001").getString("linkDeviceName"));

        Host.back(linkage, links);
        Host.settle();
        Host.click(on);
        assertTrue(Host.await(() -> device("LP110200001").getIntValue("linkStatus") == 0));
        Host.click(on);
        assertTrue(Host.await(() -> device("LP110200001").getIntValue("linkStatus") == 1));
        // Turning linkage off and on again must keep the device picked last.
        assertEquals("男卫隔间1", device("LP110200001").getString("linkDeviceName"));
    }
}
