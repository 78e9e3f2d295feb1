/*
 * Feeds synthetic camera frames to CaptureActivity, opened from a washroom's detail screen, and
 * checks where each decoded code leads. frame builds an NV21 image with a QR code drawn on it.
 * scan creates the preview surface, shows a blank frame that must be ignored, then a coded frame
 * that must close the scanner, and returns the intent it started. The test expects a device number
 * to go to DeviceAddActivity and a "screen:" code to go to ScanLoginActivity, both carrying the
 * washroom's group id.
 */
package com.module.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.module.main.R;
import com.module.main.view.activity.device.DeviceAddActivity;
import com.module.main.view.activity.device.Ui;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.module.user.view.login.ScanLoginActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /** A 640x480 NV21 preview frame (the camera's default size) showing the QR code of text, or nothing. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds 640*480 luma bytes followed by half as many chroma bytes: 307200 + 153600 =
        // 460800.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Luma 255 makes the whole picture white. The chroma bytes are then set to 128, which
        // means no colour.
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (m.get(x, y)) {
                        // The 300x300 code sits at x 170, y 90, which centres it: (640-300)/2 =
                        // 170 and (480-300)/2 = 90. Dark modules get luma 0.
                        nv21[(y + 90) * 640 + x + 170] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Opens the scanner from the washroom detail, shows it the frames and returns what it started. */
    static Intent scan(LooInfoActivity info, String... codes) throws Exception {
        Host.click(info.findViewById(R.id.right_btn_scan));
        CaptureActivity capture = Host.next(info);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // The fake holder does not announce the surface on its own. Calling surfaceCreated lets
        // the activity open its camera and start the preview checked next.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(capture.camera).isPreviewing());
        shadowOf(capture.camera).invokePreviewCallback(frame(null));
        // A frame with no code must leave the scanner open.
        assertFalse(capture.isFinishing());
        // Only the first code is shown. One decoded frame is enough to finish the scanner.
        shadowOf(capture.camera).invokePreviewCallback(frame(codes[0]));
        assertTrue(capture.isFinishing());
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void aDeviceNumberGoesToAddingAndAScreenCodeToScreenLogin() throws Exception {
        // The permissions are granted before the scanner opens, so it reaches the camera without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LooInfoActivity info = Ui.washroom("A栋1F公共卫生间");

        Intent add = scan(info, "PA40100042");
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("PA40100042", add.getStringExtra("codeJson"));
        // The group id of the washroom the scan started from travels with both kinds of code.
        assertEquals(401, add.getIntExtra("groupId", 0));
        assertEquals(1, add.getIntExtra("spaceType", 0));

        Intent screen = scan(info, "screen:SC0042");
        assertEquals(ScanLoginActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("screen:SC0042", screen.getStringExtra("codeJson"));
        assertEquals(401, screen.getIntExtra("groupId", 0));
    }
}
