/*
 * Runs the Wi-Fi provisioning screen for a device whose number comes in the launch intent, or a
 * plain connect screen when no number is given. The current network's name and BSSID are read
 * after the location permission request and shown to the user. The typed password enables the
 * submit button, and submitting hands the network data to EspTouch. Once EspTouch reports a
 * connection, the screen either closes or forwards the same extras to DeviceAddActivity. The
 * presenter's device lookup decides whether the Wi-Fi section is shown or an "already added"
 * message appears.
 */
package com.module.main.view.activity.device.set;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.EditUtil;
import com.common.util.LogUtils;
import com.common.util.WifiUtil;
import com.common.view.dialog.CommonDialog;
import com.module.main.R;
import com.module.main.contract.WifiSetContract;
import com.module.main.presenter.WifiSetPresenter;
import com.module.main.util.EspTouch;
import com.module.main.view.activity.device.DeviceAddActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WifiSetActivity extends MVPBaseActivity<WifiSetPresenter> implements WifiSetContract.View, EditUtil.EditListener {

    private LinearLayout wifi_set_layout_top;
    private TextView wifi_set_tv_id;
    private LinearLayout wifi_set_layout_wif;
    private ConstraintLayout host_add_cl_wifi;
    private TextView wifi_set_tv_name;
    private TextView wifi_set_tv_hint;
    private EditText wifi_set_et_pwd;
    private TextView wifi_set_tv_enter;
    private EditUtil mEditUtil;
    /**
     * Set only by onWifiChanged, so it stays null if no network name could be read before
     * submitting.
     */
    private String SSID;
    private String BSSID;
    /**
     * The "" default is replaced in initBundleData by the intent extra, which may be null; every
     * check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String deviceNo = "";
    private int groupId;
    private int spaceType;


    @Override
    protected int getLayout() {
        return R.layout.main_activity_wifi_set;
    }

    @Override
    protected void initBundleData(Intent intent) {
        groupId = intent.getIntExtra("groupId", 0);
        spaceType = intent.getIntExtra("spaceType", 0);
        deviceNo = intent.getStringExtra("codeJson");
    }

    @Override
    protected void initView() {
        wifi_set_layout_top = findViewById(R.id.wifi_set_layout_top);
        wifi_set_tv_id = findViewById(R.id.wifi_set_tv_id);
        wifi_set_layout_wif = findViewById(R.id.wifi_set_layout_wif);
        host_add_cl_wifi = initById(R.id.host_add_cl_wifi);
        wifi_set_tv_name = findViewById(R.id.wifi_set_tv_name);
        wifi_set_tv_hint = findViewById(R.id.wifi_set_tv_hint);
        wifi_set_et_pwd = findViewById(R.id.wifi_set_et_pwd);
        wifi_set_tv_enter = initById(R.id.wifi_set_tv_enter);
    }

    @Override
    protected void initData() {
        // With no device number the screen only joins a network: the device header is hidden and
        // the button reads as a connect action instead of one-tap provisioning.
        if (TextUtils.isEmpty(deviceNo)) {
            wifi_set_layout_top.setVisibility(View.GONE);
            wifi_set_tv_enter.setText("连接");
        } else {
            wifi_set_tv_id.setText("设备ID:" + deviceNo);
            // The right toolbar button is added only when a device number exists, so the right_btn
            // branch in onClickEvent can only fire in that case.
            toolbar.setRightBt("切换模式", this);
            wifi_set_tv_enter.setText("一键配网");
        }

        // Every edit to the password field calls onChanged through this listener, which keeps the
        // button state in sync.
        mEditUtil = new EditUtil(this);
        wifi_set_et_pwd.addTextChangedListener(mEditUtil);

        // This check runs only once, at setup; the network name itself is refreshed again each
        // time onStart runs.
        if (!WifiUtil.isWifiConnected(this)) {
            new CommonDialog(getContext(), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }).setTitle(getString(R.string.prompt))
                    .setContent("请开启手机WiFi").show();
        }

        // This call is made even when deviceNo is empty; onDeviceSuccess then chooses between the
        // Wi-Fi form and the "already added" prompt.
        mPresenter.getDeviceInfo(deviceNo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the user comes back from the system Wi-Fi settings, so the
        // network shown is re-read after a switch.
        geiPermissions(this);
    }

    public void geiPermissions(FragmentActivity activity) {
        new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The grant result is ignored, so the network is read once the request
                        // settles, whether or not the permissions were granted.
                        onWifiChanged();
                    }
                });
    }

    public void onWifiChanged() {

        WifiInfo wifiInfo = WifiUtil.getWifiInfo(this);
        // If the SSID is empty, the previous SSID, BSSID and label are all kept unchanged.
        if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
            SSID = EspTouch.getSsidString(wifiInfo.getSSID());
            BSSID = wifiInfo.getBSSID();
            wifi_set_tv_name.setText(SSID);
            LogUtils.i("BSSID-" + SSID);
            // The band warning stays visible for any frequency that WifiUtil does not count as 2.4
            // GHz, and becomes invisible otherwise.
            wifi_set_tv_hint.setVisibility(WifiUtil.isIn24GHzBand(wifiInfo.getFrequency()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onChanged() {
        // The button is enabled and blue only when both the network name and the password are
        // non-empty; otherwise it is disabled and grey.
        if (checkNull()) {
            wifi_set_tv_enter.setEnabled(true);
            wifi_set_tv_enter.setBackgroundResource(R.drawable.common_bt_bg_blue_round);
        } else {
            wifi_set_tv_enter.setEnabled(false);
            wifi_set_tv_enter.setBackgroundResource(R.drawable.common_bt_bg_gray_round);
        }
    }

    /**
     * Returns true only when neither field is empty. The name label is filled only by
     * onWifiChanged, so with no readable network the button stays disabled.
     */
    public boolean checkNull() {
        if (TextUtils.isEmpty(wifi_set_tv_name.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(wifi_set_et_pwd.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void onDeviceSuccess(DeviceSetInfo data) {
        if (data == null) {
            wifi_set_layout_wif.setVisibility(View.VISIBLE);
        } else {
            wifi_set_layout_wif.setVisibility(View.GONE);
            showDialogMsg(getString(R.string.prompt), String.format(getString(R.string.the_device_has_been_added), data.washRoomName));
        }
    }

    /**
     * wifi_set is passed on to DeviceAddActivity: true after EspTouch connects, false after the
     * NB-IOT switch is confirmed. Both paths call finish, so this screen does not stay on the back
     * stack.
     */
    public void toActivity(boolean wifi_set) {
        if (TextUtils.isEmpty(deviceNo)) {
            finish();
        } else {
            Intent intent = new Intent(WifiSetActivity.this, DeviceAddActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("spaceType", spaceType);
            intent.putExtra("codeJson", deviceNo);
            intent.putExtra("wifi_set", wifi_set);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            new CommonDialog(getContext(), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        toActivity(false);
                    }
                }
            }).setTitle(getString(R.string.prompt))
                    .setContent("网关切换成NB-IOT通讯")
                    .setNegativeButton().show();
        } else if (v.getId() == R.id.host_add_cl_wifi) {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v.getId() == R.id.wifi_set_tv_enter) {
            executeEspTouch();
        }
    }

    public void executeEspTouch() {
        String password = wifi_set_et_pwd.getText().toString();
        // SSID and BSSID come from the last onWifiChanged call, and the password is read at tap
        // time. Only the connect callback moves on, via toActivity(true).
        EspTouch.executeEspTouch(this, SSID, password, BSSID, new EspTouch.OnConnectListener() {
            @Override
            public void onConnectClick() {
                toActivity(true);
            }
        });
    }

    @Override
    protected WifiSetPresenter getPresenter() {
        return new WifiSetPresenter(this);
    }
}
