/*
 * Shows one device's parameters (id, model, name, type, gateway and location) plus a verify
 * action. The intent supplies the group id, device number and space type, and initData requests
 * the device info. onDeviceInfoSuccess stores the result through setData and fills the rows.
 * onGateSuccess looks up the device's gateway in a received gateway list, and tapping the verify
 * row asks the presenter to verify the device number and shows the outcome as a message.
 */
package com.module.cleaner.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.DeviceUtil;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.module.cleaner.R;
import com.module.cleaner.bean.DeviceVerify;
import com.module.cleaner.bean.GateBean;
import com.module.cleaner.contract.DeviceInfoContract;
import com.module.cleaner.presenter.DeviceInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备参数详情
 */
public class DeviceInfoActivity extends MVPBaseActivity<DeviceInfoPresenter> implements DeviceInfoContract.View {

    private LinearLayout device_set_layout_top;
    private ImageView device_set_img;
    private TextView device_set_id;
    private TextView device_set_model;

    private ButtonArrow device_set_ba_name;
    private ButtonArrow device_set_ba_type;
    private ButtonArrow device_set_ba_gateway;
    private ButtonArrow device_set_ba_location;
    private ButtonArrow device_set_ba_verify;
    private LinearLayout device_set_layout_gate;
    private LinearLayout device_set_layout_loo;

    /**
     * These come from the intent: key_1 groupId and key_3 spaceType default to 0, while key_2
     * deviceNo is null when absent.
     */
    private String deviceNo;
    private int groupId;
    private int spaceType;


    @Override
    protected int getLayout() {
        return R.layout.cleaner_activity_device_info;
    }

    @Override
    protected void initBundleData(Intent intent) {
        groupId = intent.getIntExtra("key_1", 0);
        deviceNo = intent.getStringExtra("key_2");
        spaceType = intent.getIntExtra("key_3", 0);
    }

    @Override
    protected void initView() {
        device_set_layout_top = findViewById(R.id.device_set_layout_top);
        device_set_img = findViewById(R.id.device_set_img);
        device_set_id = findViewById(R.id.device_set_id);
        device_set_model = findViewById(R.id.device_set_model);

        device_set_ba_name = initById(R.id.device_set_ba_name);
        device_set_ba_type = initById(R.id.device_set_ba_model);
        device_set_ba_gateway = initById(R.id.device_set_ba_gateway);
        device_set_ba_location = initById(R.id.device_set_ba_location);
        device_set_ba_verify = initById(R.id.device_set_ba_verify);
        device_set_layout_gate = findViewById(R.id.device_set_layout_gate);
        device_set_layout_loo = findViewById(R.id.device_set_layout_loo);


    }

    @Override
    protected void initData() {
        mPresenter.getDeviceInfo(groupId, deviceNo);


        // The name, type and gateway rows are display-only, so their arrows are hidden. setData
        // hides the location arrow, and the verify row keeps its arrow.
        device_set_ba_name.setArrowHidden();
        device_set_ba_type.setArrowHidden();
        device_set_ba_gateway.setArrowHidden();
    }

    /**
     * Stays null until onDeviceInfoSuccess runs. setData, getLocation and onGateSuccess all read
     * it.
     */
    private DeviceSetInfo deviceInfo;

    public void setData(DeviceSetInfo data) {
        this.deviceInfo = data;
        // Categories 101 and 201 hide the gateway block. For every other category the block keeps
        // its layout visibility.
        if (deviceInfo.categoryId == 101
                || deviceInfo.categoryId == 201) {
            device_set_layout_gate.setVisibility(View.GONE);
        }

        // The loo block is hidden for space type 0 and shown for any other space type.
        device_set_layout_loo.setVisibility(spaceType == 0 ? View.GONE : View.VISIBLE);

        // The group id from the intent overwrites whatever value the response carried.
        deviceInfo.groupId = groupId;
        device_set_layout_top.setVisibility(View.VISIBLE);
        device_set_img.setBackgroundResource(DeviceUtil.getDeviceImg(deviceInfo.categoryId, deviceInfo.isFsk));
        device_set_id.setText("" + deviceInfo.deviceNo);
        device_set_model.setText("" + deviceInfo.deviceTypeNo);
        device_set_ba_name.setText(deviceInfo.deviceName);
        device_set_ba_type.setText(DeviceUtil.getDeviceStr(deviceInfo.categoryId, deviceInfo.isFsk));

        device_set_ba_location.setText(getLocation());
        device_set_ba_location.setArrowHidden();

    }

    /**
     * Joins the type and inner names with a hyphen, so "A" and "B" give "A-B". An empty or null
     * inner name gives the type name alone.
     */
    public String getLocation() {
        if (TextUtils.isEmpty(deviceInfo.washRoomInnerName)) {
            return deviceInfo.washRoomTypeName;
        } else {
            return deviceInfo.washRoomTypeName + "-" + deviceInfo.washRoomInnerName;
        }
    }


    @Override
    public void onDeviceInfoSuccess(DeviceSetInfo data) {
        setData(data);
    }

    private List<GateBean> gateList = new ArrayList<>();

    @Override
    public void onGateSuccess(List<GateBean> data) {
        // gateList keeps every list received, appending each new one to the earlier ones.
        gateList.addAll(data);
        // Shows the number of the first gateway whose id equals the device's gatewayId, and with
        // no match the row keeps its text. This loop reads deviceInfo, so onDeviceInfoSuccess must
        // have run first.
        for (GateBean bean : data) {
            if (deviceInfo.gatewayId == bean.id) {
                device_set_ba_gateway.setText("" + bean.deviceNo);
                break;
            }
        }
    }

    @Override
    public void onVerifySuccess(DeviceVerify data) {
        ViewUtils.showMessage(data.isVerify ? "验证成功" : "验证失败");
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.device_set_ba_verify) {
            // Verification uses the deviceNo from the intent, not the one in the response.
            mPresenter.getDeviceVerify(deviceNo);
        }
    }

    @Override
    protected DeviceInfoPresenter getPresenter() {
        return new DeviceInfoPresenter(this);
    }
}
