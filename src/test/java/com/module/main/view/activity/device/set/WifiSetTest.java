/*
 * Tests the WiFi setup for a gateway: provisioning either goes on to adding the device or shows
 * the WiFi failure dialog, and leaving during provisioning opens nothing. open sets up
 * permissions, a connected WiFi network and its connection info on the shadows before the activity
 * is created and resumed, so the page reads them when it starts. provision waits for the network
 * name, clears the queue of started activities, enters a password and returns the next activity
 * the page starts, or null.
 */
package com.module.main.view.activity.device.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.module.main.R;
import com.module.main.view.activity.device.DeviceAddActivity;
import com.module.main.view.view.MainWifiDialog;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiSetTest {

    /** WifiSetActivity opens for the device while the phone is on the 2.4 GHz network "Office". */
    static WifiSetActivity open(String deviceNo) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The location permissions are granted before the activity exists, so it does not stop to
        // request them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, WifiSetActivity.class);
        intent.putExtra("groupId", 402);
        intent.putExtra("spaceType", 1);
        intent.putExtra("codeJson", deviceNo);
        ActivityController<WifiSetActivity> controller = Robolectric.buildActivity(WifiSetActivity.class, intent);
        // The activity is only constructed here; the shadows are set on its system services before
        // setup() runs its lifecycle.
        WifiSetActivity activity = controller.get();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Office");
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:01");
        // 2437 MHz is a 2.4 GHz channel frequency.
        shadowOf(wifi).setFrequency(2437);
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        return controller.setup().get();
    }

    static Intent provision(WifiSetActivity wifi, String password) {
        assertTrue(Host.await(() -> "Office".contentEquals(((TextView) wifi.findViewById(R.id.wifi_set_tv_name)).getText())));
        // Draining the started activities means the one read after the enter click can only come
        // from provisioning.
        while (shadowOf(wifi).getNextStartedActivity() != null) {
        }
        Host.type(wifi, R.id.wifi_set_et_pwd, password);
        Host.click(wifi.findViewById(R.id.wifi_set_tv_enter));
        // The wait's result is not asserted: with neither outcome, the next started activity comes
        // back null.
        Host.await(() -> wifi.isFinishing() || ShadowDialog.getLatestDialog() instanceof MainWifiDialog);
        return shadowOf(wifi).getNextStartedActivity();
    }

    @Test
    public void provisioningGoesOnToAddingTheDevice() {
        Host.login("manager", "manager123");
        String no = "GW101" + (System.nanoTime() % 100000);
        Intent add = provision(open(no), "office-pass");
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        // A successful provision must pass the device number and group on to DeviceAddActivity,
        // with wifi_set true.
        assertEquals(no, add.getStringExtra("codeJson"));
        assertEquals(402, add.getIntExtra("groupId", 0));
        assertTrue(add.getBooleanExtra("wifi_set", false));
    }

    @Test
    public void failureShowsTheWifiDialogAndSwitchingModeGoesOnWithoutWifi() {
        Host.login("manager", "manager123");
        String no = "GW101" + (System.nanoTime() % 100000);
        WifiSetActivity wifi = open(no);
        // The password "short" must start nothing and leave the failure dialog showing with the
        // page open.
        assertEquals(null, provision(wifi, "short"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MainWifiDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wifi.isFinishing());

        ShadowDialog.getLatestDialog().findViewById(R.id.wifi_failed_submit).performClick();
        Host.click(wifi.findViewById(R.id.right_btn));
        // Closing the failure dialog, switching mode with right_btn and confirming must open
        // DeviceAddActivity with wifi_set false.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        Intent add = shadowOf(wifi).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(no, add.getStringExtra("codeJson"));
        assertFalse(add.getBooleanExtra("wifi_set", true));
    }

    @Test
    public void leavingWhileProvisioningRunsOpensNothingAfterwards() {
        Host.login("manager", "manager123");
        WifiSetActivity wifi = open("GW101" + (System.nanoTime() % 100000));
        assertTrue(Host.await(() -> "Office".contentEquals(((TextView) wifi.findViewById(R.id.wifi_set_tv_name)).getText())));
        while (shadowOf(wifi).getNextStartedActivity() != null) {
        }
        Host.type(wifi, R.id.wifi_set_et_pwd, "office-pass");
        // The idle comes before the enter click, which is sent with performClick and followed at
        // once by back, so provisioning is still running when the page is left.
        Host.idle(600);
        wifi.findViewById(R.id.wifi_set_tv_enter).performClick();
        wifi.onBackPressed();
        Host.settle();
        // After everything has settled, the page must have started no activity.
        assertNull(shadowOf(wifi).getNextStartedActivity());
    }
}
