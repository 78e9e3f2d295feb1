/*
 * Opens the camera when the preview surface is created and hands each preview frame to a ZXing
 * MultiFormatReader. Frames that fail to decode are skipped. On the first frame that decodes, the
 * camera is released, the next screen is started with the text as codeJson plus the groupId and
 * spaceType this screen was given, and this screen finishes. The camera is also released when the
 * surface is destroyed or when setting up the preview fails.
 */
package com.module.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.module.main.R;
import com.module.main.view.activity.device.DeviceAddActivity;
import com.module.user.view.login.ScanLoginActivity;

import java.io.IOException;

/**
 * 扫码: decodes the camera's preview frames. A screen code ("...:deviceCode") goes on to the
 * screen login, a device number to adding the device, both with groupId and spaceType.
 */
public class CaptureActivity extends BaseAbsActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private int groupId;
    private int spaceType;

    @Override
    protected int getLayout() {
        return R.layout.scan_activity_capture;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // Both extras default to 0 when the starter did not pass them.
        groupId = intent.getIntExtra("groupId", 0);
        spaceType = intent.getIntExtra("spaceType", 0);
    }

    @Override
    protected void initView() {
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Turns only the on-screen preview to portrait; the frame bytes given to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            // Releases a camera that was opened before the failure, then leaves the screen.
            closeCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before the preview stops, so that no frame reaches
            // onPreviewFrame after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so that a later call, such as surfaceDestroyed after a successful
            // decode, does nothing.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The luminance source covers the whole preview with no cropping; it reads the first width
        // × height bytes of the frame as brightness.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code;
        try {
            code = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (ReaderException e) {
            // No code was found in this frame; the next frame is tried.
            return;
        } finally {
            // Runs whether or not decoding succeeded, so each frame starts with a cleared reader.
            reader.reset();
        }
        closeCamera();
        // Example: "abc:123" contains a colon and opens ScanLoginActivity, while "123456" opens
        // DeviceAddActivity.
        Intent intent = new Intent(this, code.contains(":") ? ScanLoginActivity.class : DeviceAddActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("spaceType", spaceType);
        intent.putExtra("codeJson", code);
        startActivity(intent);
        finish();
    }
}
