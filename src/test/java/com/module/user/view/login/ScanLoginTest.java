/*
 * Checks the scan-login confirmation screen. Each test opens ScanLoginActivity with a scanned code
 * and a group, then reads the server's screens records to watch the scan process state change as
 * the user confirms or cancels.
 */
package com.module.user.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.module.user.R;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    /**
     * Builds the intent a scan would, with group 402, space type 1 and the raw code text, and
     * starts the activity on it.
     */
    private static ScanLoginActivity scanned(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class);
        intent.putExtra("groupId", 402);
        intent.putExtra("spaceType", 1);
        intent.putExtra("codeJson", code);
        return Host.start(ScanLoginActivity.class, intent);
    }

    /**
     * Finds the server's screens record by device code; it returns null when none matches, which
     * is why the tests await it.
     */
    private static JSONObject screen(String deviceCode) {
        for (Object o : Host.db().getJSONArray("screens")) {
            if (deviceCode.equals(((JSONObject) o).getString("deviceCode"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void confirmPushesTheWashroomAndCancelTellsTheServer() throws Exception {
        Host.login("manager", "manager123");
        ScanLoginActivity ok = scanned("screen:SL01:x");
        // The record is keyed by the code without its "screen:" prefix. Its state is 1 after
        // opening, 2 after confirm (with group 402 stored) and 3 after cancel.
        assertTrue(Host.await(() -> screen("SL01:x") != null));
        assertEquals(1, screen("SL01:x").getIntValue("scanProcess"));
        Host.click(ok.findViewById(R.id.scan_login_tv_ok));
        assertTrue(Host.await(ok::isFinishing));
        assertEquals(2, screen("SL01:x").getIntValue("scanProcess"));
        assertEquals(402, screen("SL01:x").getIntValue("groupId"));

        ScanLoginActivity cancel = scanned("screen:SL02");
        assertTrue(Host.await(() -> screen("SL02") != null));
        Host.click(cancel.findViewById(R.id.scan_login_tv_cancel));
        assertTrue(cancel.isFinishing());
        assertTrue(Host.await(() -> screen("SL02").getIntValue("scanProcess") == 3));
    }
}
