/*
 * Shows and controls a lamp device. onSuccess stores the lamp info fetched by device number and
 * draws it, and getLamp turns a colour code into the big lamp image and the highlighted selector.
 * Clicks go through onClickEvent to linkSet, which redraws at once and then sends the change
 * through the device's gateway. Colour codes used are 0 green, 1 red, 3 blue and 4 off, and any
 * other value draws a white lamp. The data field is shared by all of these and stays null until
 * the first onSuccess.
 */
package com.module.main.view.activity.device.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.DeviceBean;
import com.common.mvp.MVPBaseActivity;
import com.module.main.R;
import com.module.main.bean.LampInfoBean;
import com.module.main.bean.NearLampPar;
import com.module.main.contract.DeviceLampContract;
import com.module.main.presenter.DeviceLampPresenter;

public class DeviceLampActivity extends MVPBaseActivity<DeviceLampPresenter> implements DeviceLampContract.View{

    private DeviceBean deviceInfo;
    /**
     * Latest lamp info. getLamp overwrites its lightColor, so the field tracks the colour shown
     * rather than a confirmed device state.
     */
    private LampInfoBean data;

    private ImageView device_near_lamp_img,device_near_lamp_img_green,
            device_near_lamp_img_red,device_near_lamp_img_blue,device_near_lamp_img_switch;
    private TextView device_near_lamp_state;
    private ConstraintLayout device_near_lamp_constraint;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_lamp;
    }

    @Override
    protected void initBundleData(Intent intent) {
        deviceInfo = (DeviceBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        device_near_lamp_img = findViewById(R.id.device_near_lamp_img);
        device_near_lamp_constraint = findViewById(R.id.device_near_lamp_constraint);
        device_near_lamp_state = findViewById(R.id.device_near_lamp_state);
        device_near_lamp_img_green = initById(R.id.device_near_lamp_img_green);
        device_near_lamp_img_red = initById(R.id.device_near_lamp_img_red);
        device_near_lamp_img_blue = initById(R.id.device_near_lamp_img_blue);
        device_near_lamp_img_switch = initById(R.id.device_near_lamp_img_switch);
    }

    @Override
    protected void initData() {
        mPresenter.getDeviceInfo(deviceInfo.deviceNo);

    }

    @Override
    public void onSuccess(LampInfoBean data) {
        this.data = data;
        device_near_lamp_img.setVisibility(View.VISIBLE);
        // isLinkage 0 shows the colour controls. Any other value hides them and shows the
        // free/occupied text from the passed device's isHave, where 0 means free.
        if (data.isLinkage == 0){
            device_near_lamp_constraint.setVisibility(View.VISIBLE);
            device_near_lamp_state.setVisibility(View.GONE);
        }else {
            device_near_lamp_constraint.setVisibility(View.GONE);
            device_near_lamp_state.setVisibility(View.VISIBLE);
            device_near_lamp_state.setText( deviceInfo.isHave == 0 ? "空闲" : "占用");
        }

        getLamp(data.lightColor);
    }

    public void getLamp(int color){

        // An offline lamp is left untouched: neither the images nor data.lightColor change.
        if (data.onlineStatus == 0){
            return;
        }

        data.lightColor = color;
        // All three selectors are reset to their plain images first, so only the chosen one ends
        // up highlighted. For example, colour 1 draws the red lamp and marks the red selector,
        // while colour 4 draws white, marks none and shows the switch closed.
        device_near_lamp_img_green.setBackgroundResource(R.mipmap.ic_lamp_circle_green);
        device_near_lamp_img_red.setBackgroundResource(R.mipmap.ic_lamp_circle_red);
        device_near_lamp_img_blue.setBackgroundResource(R.mipmap.ic_lamp_circle_blue);
        device_near_lamp_img_switch.setBackgroundResource(color == 4 ? R.mipmap.ic_lamp_close : R.mipmap.ic_lamp_open);

        if (color == 0 ){
            device_near_lamp_img.setBackgroundResource(R.mipmap.ic_lamp_green);
            device_near_lamp_img_green.setBackgroundResource(R.mipmap.ic_lamp_circle_green_selected);
        }else if (color == 1 ){
            device_near_lamp_img.setBackgroundResource(R.mipmap.ic_lamp_red);
            device_near_lamp_img_red.setBackgroundResource(R.mipmap.ic_lamp_circle_red_selected);
        }else if (color == 3 ){
            device_near_lamp_img.setBackgroundResource(R.mipmap.ic_lamp_blue);
            device_near_lamp_img_blue.setBackgroundResource(R.mipmap.ic_lamp_circle_blue_selected);
        }else {
            device_near_lamp_img.setBackgroundResource(R.mipmap.ic_lamp_white);
        }



    }

    @Override
    public void onSuccess(int newState) {
    }

    public void linkSet(int newState){
        // The screen is updated before the request is sent, so the new colour shows without
        // waiting for a reply.
        getLamp(newState);

        NearLampPar par = new NearLampPar();
        //网关id
        par.deviceId = data.gatewayId;
        // The command goes to the gateway with a single sub-device entry for this device.
        // sendMode, linkId and linkStatus are fixed values, and ledStatus carries the colour code.
        par.sendMode = 4;
        NearLampPar.SubDevicesBean subDevicesBean = new NearLampPar.SubDevicesBean();
        subDevicesBean.deviceId = deviceInfo.id;
        subDevicesBean.linkId = 0;
        subDevicesBean.ledStatus = newState;
        subDevicesBean.linkStatus = 0;

        par.subDevices.add(subDevicesBean);

        mPresenter.linkSet(newState, par);

    }

    @Override
    protected void onClickEvent(View view) {
        if (data.onlineStatus == 0){
            showMessage("设备离线，操作无效");
            return;
        }

        if (view.getId() == R.id.device_near_lamp_img_green){
            // A colour tap is ignored when that colour is already on or the lamp is off (4); only
            // the switch turns it back on.
            if (data.lightColor == 0 || data.lightColor == 4){
                return;
            }
            linkSet(0);
        }else if (view.getId() == R.id.device_near_lamp_img_red){
            if (data.lightColor == 1 || data.lightColor == 4){
                return;
            }
            linkSet(1);
        }else if (view.getId() == R.id.device_near_lamp_img_blue){
            if (data.lightColor == 3 || data.lightColor == 4){
                return;
            }
            linkSet(3);
        }else if (view.getId() == R.id.device_near_lamp_img_switch){
            // The switch toggles: off (4) turns on as green (0), and any other colour turns off.
            int newState = data.lightColor == 4 ? 0 : 4;
            linkSet(newState);
        } 
    }


    @Override
    protected DeviceLampPresenter getPresenter() {
        return new DeviceLampPresenter(this);
    }
}
