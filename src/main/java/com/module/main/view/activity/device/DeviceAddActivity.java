/*
 * Registers a scanned device through a chain of presenter requests, where each success callback
 * starts the next. The chain runs from initData to the product lookup, then the gateway list, then
 * a check for whether the device is already registered. deviceScan gathers the request as it goes:
 * category, protocol flag, gateway, washroom and name. confirm validates that request and sends it
 * with deviceAdd. The washroom is picked in DeviceLocationActivity under request code 0, and
 * onActivityResult copies the result back. onAddSuccess posts an event and returns a result to the
 * caller.
 */
package com.module.main.view.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.common.bean.DeviceSetInfo;
import com.common.bean.Event;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.DeviceUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonLongMenuDialog;
import com.module.main.R;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.GateBean;
import com.module.main.contract.DeviceAddContract;
import com.module.main.presenter.DeviceAddPresenter;
import com.module.main.util.DeviceScan;
import com.module.main.view.view.MainEditDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddActivity extends MVPBaseActivity<DeviceAddPresenter> implements DeviceAddContract.View {

    private ConstraintLayout device_add_layout_top;
    private ImageView device_add_top_img;
    private TextView device_add_top_model;
    private TextView device_add_top_id;
    private TextView device_add_top_tv_wifi;

    private LinearLayout device_add_layout;
    private ButtonArrow device_add_ba_name, device_add_ba_model, device_add_ba_gateway, device_add_ba_location;
    private TextView device_add_tv_enter;

    /**
     * Used for the gateway list and the location picker, and as washRoomId itself when spaceType
     * is 0.
     */
    private int groupId;
    /**
     * 0 hides the location row in onDeviceSuccess and skips the location check in confirm.
     */
    private int spaceType;//空间类型
    private String deviceNo = "";
    private List<GateBean> gateList = new ArrayList<>();
    /**
     * The add request, filled in step by step by the callbacks and pickers before confirm sends
     * it.
     */
    private DeviceScan deviceScan = new DeviceScan();
    /**
     * Null until onDeviceSuccess finds an existing record; the location click creates one if it is
     * still null.
     */
    private DeviceSetInfo deviceInfo;
    private DeviceProduct mDeviceProduct;
    /**
     * For categories 101 and 102 it swaps the model and id texts for the wifi text in
     * getCategoryId.
     */
    private boolean wifi_set;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_add;
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.device_add_ba_gateway) {
            setGateway();

        } else if (view.getId() == R.id.device_add_ba_name) {
            setName();

        } else if (view.getId() == R.id.device_add_ba_model) {
            setDeviceType();

        } else if (view.getId() == R.id.device_add_ba_location) {
            // When the device is not registered yet, a fresh object is created so the location
            // screen still receives groupId.
            if (deviceInfo == null) {
                deviceInfo = new DeviceSetInfo();
            }
            deviceInfo.groupId = groupId;
            // Request code 0 is the only code onActivityResult handles.
            JumpUtil.toActivityForResult(this, DeviceLocationActivity.class, 0, deviceInfo);

        } else if (view.getId() == R.id.device_add_tv_enter) {
            confirm();
        }
    }

    @Override
    protected DeviceAddPresenter getPresenter() {
        return new DeviceAddPresenter(this);
    }

    @Override
    protected void initBundleData(Intent intent) {
        groupId = intent.getIntExtra("groupId", 0);
        spaceType = intent.getIntExtra("spaceType", 0);
        // The codeJson extra is the device number used for the product lookup, the registration
        // check and the request.
        deviceNo = intent.getStringExtra("codeJson");
        wifi_set = intent.getBooleanExtra("wifi_set", false);
        LogUtils.i(groupId + "-" + spaceType + "-" + deviceNo);
    }

    @Override
    protected void initView() {
        device_add_layout_top = findViewById(R.id.device_add_layout_top);
        device_add_top_img = findViewById(R.id.device_add_top_img);
        device_add_top_model = findViewById(R.id.device_add_top_model);
        device_add_top_id = findViewById(R.id.device_add_top_id);
        device_add_top_tv_wifi = findViewById(R.id.device_add_top_tv_wifi);

        device_add_layout = findViewById(R.id.device_add_layout);
        device_add_ba_name = initById(R.id.device_add_ba_name);
        device_add_ba_model = initById(R.id.device_add_ba_model);
        device_add_ba_gateway = initById(R.id.device_add_ba_gateway);
        device_add_ba_location = initById(R.id.device_add_ba_location);
        device_add_tv_enter = initById(R.id.device_add_tv_enter);
    }

    @Override
    protected void initData() {
        // Starts the chain; onProductSuccess continues it.
        mPresenter.getDeviceProduct(groupId, deviceNo);
    }

    /**
     * Applies the UI for the current deviceScan.deviceCategoryId; it runs after the product loads
     * and again when an existing record replaces the category.
     */
    public void getCategoryId() {
        if (deviceScan.deviceCategoryId == 101 ||
                deviceScan.deviceCategoryId == 102) {
            device_add_ba_gateway.setVisibility(View.GONE);
            device_add_ba_model.setVisibility(View.GONE);
            // With wifi_set the model and id texts are hidden and the wifi text is shown; without
            // it, the reverse.
            device_add_top_model.setVisibility(wifi_set ? View.GONE : View.VISIBLE);
            device_add_top_id.setVisibility(wifi_set ? View.GONE : View.VISIBLE);
            device_add_top_tv_wifi.setVisibility(wifi_set ? View.VISIBLE : View.GONE);
        }

        // These two categories hide only the gateway row, matching confirm, which does not require
        // a gateway for them.
        if (deviceScan.deviceCategoryId == 402
                || deviceScan.deviceCategoryId == 403) {
            device_add_ba_gateway.setVisibility(View.GONE);
        }

        device_add_top_img.setBackgroundResource(DeviceUtil.getDeviceImg(deviceScan.deviceCategoryId, deviceScan.isFsk));
        device_add_top_model.setText(DeviceUtil.getDeviceStr(deviceScan.deviceCategoryId, deviceScan.isFsk));
        device_add_top_id.setText(getString(R.string.device_id) + deviceNo);
        device_add_ba_name.setText(DeviceUtil.getDeviceStr(deviceScan.deviceCategoryId, deviceScan.isFsk));
        device_add_ba_model.setText(DeviceUtil.getDeviceStr(deviceScan.deviceCategoryId, deviceScan.isFsk));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the room ids and the location text are taken; the local deviceInfo shadows the
        // field, so the field is not updated here.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            DeviceSetInfo deviceInfo = (DeviceSetInfo) data.getSerializableExtra("key_1");
            //房间
            deviceScan.washRoomId = deviceInfo.washRoomId;
            deviceScan.washRoomInnerId = deviceInfo.washRoomInnerId;
            //位置
            device_add_ba_location.setText(getLocation(deviceInfo));
        }
    }

    public String getLocation(DeviceSetInfo deviceInfo) {
        // A type name "A" and inner name "1" give "A-1"; an empty inner name gives just "A".
        return TextUtils.isEmpty(deviceInfo.washRoomInnerName) ? deviceInfo.washRoomTypeName :
                deviceInfo.washRoomTypeName + "-" + deviceInfo.washRoomInnerName;
    }

    /*********************************************************************
     **                  产品信息
     *********************************************************************/
    @Override
    public void onProductSuccess(DeviceProduct bean) {
        if (bean != null) {
            mDeviceProduct = bean;
            device_add_layout_top.setVisibility(View.VISIBLE);
            // An hwProtocol of 1 sets isFsk, which selects the image and text returned by
            // DeviceUtil.
            deviceScan.isFsk = bean.hwProtocol == 1;
            deviceScan.isIntegrated = bean.isIntegrated;//是否一体机
            // The first available category is the default until the user picks another in
            // setDeviceType. A product without categories has no default.
            if (mDeviceProduct.availableCategories.size() > 0) {
                deviceScan.deviceCategoryId = mDeviceProduct.availableCategories.get(0).categoryId;
            }
            getCategoryId();
            // Runs only when a product was found; a null product shows a message and ends the
            // chain.
            mPresenter.getGateList(groupId);

        } else {
            showDialogMsg(getString(R.string.device_not_identify));
        }
    }

    /*********************************************************************
     **                  判断有无网关
     *********************************************************************/
    @Override
    public void onGateSuccess(List<GateBean> gateList) {
        // Appends, so a second callback would add duplicate gateways.
        this.gateList.addAll(gateList);
        //无网关提示
        if (this.gateList.size() == 0 && !deviceScan.isIntegrated) {
            showDialogMsg(getString(R.string.please_add_the_gate));
            return;
        }
        //只有一个就默认选择
        if (this.gateList.size() == 1) {
            device_add_ba_gateway.setText(this.gateList.get(0).deviceNo);
            deviceScan.gateWayId = this.gateList.get(0).id;
        }

        //判断设备是否已添加
        mPresenter.getDeviceInfo(deviceNo);
    }

    /*********************************************************************
     **                  判断是否添加
     *********************************************************************/
    @Override
    public void onDeviceSuccess(DeviceSetInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Null means the device is not registered, so the form is shown.
        if (this.deviceInfo == null) {
            //设备未添加,可以添加
            device_add_layout.setVisibility(View.VISIBLE);
            device_add_ba_location.setVisibility(spaceType == 0 ? View.GONE : View.VISIBLE);

        } else {
            //设备已添加
            deviceScan.deviceCategoryId = this.deviceInfo.categoryId;
            getCategoryId();
            showDialogMsg(getString(R.string.prompt),
                    String.format(getString(R.string.the_device_has_been_added), this.deviceInfo.washRoomName));
        }
    }

    /*********************************************************************
     **                  确认添加
     *********************************************************************/
    @Override
    public void onAddSuccess() {
        // Broadcasts an event with an empty payload before returning a result to the caller.
        sendEvent(new Event<>(""));
        ViewUtils.showMessage(getString(R.string.add_success));
        JumpUtil.returnResult(this);
    }

    /*********************************************************************
     **                    选择网关
     *********************************************************************/
    public void setGateway() {
        // Menu positions follow gateList order, so the clicked index selects the matching gateway
        // id.
        List<String> mList = new ArrayList<>();
        for (GateBean bean : gateList) {
            mList.add(bean.deviceNo);
        }
        CommonLongMenuDialog menuDialog = new CommonLongMenuDialog(this, mList, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String menu, int index) {
                device_add_ba_gateway.setText(menu);
                deviceScan.gateWayId = gateList.get(index).id;
                dialog.dismiss();
            }
        });
        menuDialog.setTitle(getString(R.string.select_gateway)).show();
    }

    public void setName() {
        // The dialog opens pre-filled with the current name, and its callback only updates the row
        // text; confirm later reads the name from there.
        MainEditDialog singleInputDialog = new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String content) {
                device_add_ba_name.setText(content);
            }
        });
        singleInputDialog.setTitle(getString(R.string.modify_name))
                .setContent(device_add_ba_name.getValue().getText().toString())
                .setNegativeButton().show();
    }

    public void setDeviceType() {
        // Does nothing until the product has loaded, or when it lists no categories.
        if (mDeviceProduct == null) {
            return;
        }
        if (mDeviceProduct.availableCategories.size() == 0) {
            return;
        }
        List<String> mListType = new ArrayList<>();
        for (DeviceProduct.AvailableCategoriesBean type : mDeviceProduct.availableCategories) {
            mListType.add(type.categoryName);
        }
        CommonLongMenuDialog menuDialog = new CommonLongMenuDialog(this, mListType, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String menu, int index) {
                device_add_ba_model.setText(menu);
                // Only the category id and the row text change; getCategoryId is not re-run, so
                // row visibility stays as it was.
                deviceScan.deviceCategoryId = mDeviceProduct.availableCategories.get(index).categoryId;
                dialog.dismiss();
            }
        });
        menuDialog.show();
    }

    /*********************************************************************
     **                   确认添加
     *********************************************************************/
    public void confirm() {
        //检测
        if (CheckUtil.checkNull(device_add_ba_name.getValue())) {
            ViewUtils.showMessage(getString(R.string.please_enter_name));
            return;

        } else if (deviceScan.deviceCategoryId != 101 &&
                deviceScan.deviceCategoryId != 102 &&
                deviceScan.deviceCategoryId != 201 &&
                deviceScan.deviceCategoryId != 402 &&
                deviceScan.deviceCategoryId != 403 &&
                CheckUtil.checkNull(device_add_ba_gateway.getValue())) {
            ViewUtils.showMessage(getString(R.string.please_select_gateway));
            return;

        } else if (CheckUtil.checkNull(device_add_ba_location.getValue()) && spaceType != 0) {
            ViewUtils.showMessage(getString(R.string.please_select_location));
            return;
        }

        //数据绑定
        deviceScan.deviceNo = deviceNo;
        deviceScan.deviceTypeNo = mDeviceProduct.model;
        deviceScan.deviceName = device_add_ba_name.getValue().getText().toString();
        // With spaceType 0 the group id serves as the washroom id; otherwise the id chosen on the
        // location screen is kept.
        deviceScan.washRoomId = spaceType == 0 ? groupId : deviceScan.washRoomId;

        //添加设备
        mPresenter.deviceAdd(deviceScan);
        // Logs the request as JSON after it is sent.
        LogUtils.i("---" + JSON.toJSONString(deviceScan));
    }

}
