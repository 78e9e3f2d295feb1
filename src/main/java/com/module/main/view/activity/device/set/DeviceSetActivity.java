/*
 * Loads one device by groupId and deviceNo, shows its details, and keeps the user's edits in
 * deviceInfo until confirm sends them through deviceUpdate. The flow runs from initData to
 * getDeviceInfo, then onDeviceInfoSuccess, then setData. setData picks visible rows by categoryId
 * and requests the flush settings, which come back through onSuccess(FlushBean). The lock switch
 * and the factory reset each serialise the whole stored flushBean to JSON and send it through
 * linkSet, addressed to the gateway. Sub-screens opened with request codes 0 and 1 report back
 * through onActivityResult, and onSuccess() reloads the flush settings.
 */
package com.module.main.view.activity.device.set;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.DeviceUtil;
import com.common.util.JumpUtil;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.button.ButtonSwitch;
import com.common.view.dialog.CommonBottomDialog;
import com.common.view.dialog.CommonLongMenuDialog;
import com.module.main.R;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.DeviceVerify;
import com.module.main.bean.FlushBean;
import com.module.main.bean.FlushPar;
import com.module.main.bean.GateBean;
import com.module.main.bean.RoomLayout;
import com.module.main.contract.DeviceSetContract;
import com.module.main.presenter.DeviceSetPresenter;
import com.module.main.view.activity.device.DeviceLocationActivity;
import com.module.main.view.view.MainEditDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceSetActivity extends MVPBaseActivity<DeviceSetPresenter> implements DeviceSetContract.View {
    private LinearLayout device_set_layout_top;
    private ImageView device_set_img;
    private TextView device_set_id, device_set_model;
    private ButtonArrow device_set_ba_name, device_set_ba_type, device_set_ba_gateway, device_set_ba_location, device_set_ba_reset_wifi, device_set_ba_parameter,
            device_set_ba_linkage, device_set_ba_restore, device_set_ba_verify;
    private LinearLayout device_set_ll_del;
    /**
     * Read from "key_3"; 0 hides the location row in setData.
     */
    private int spaceType;

    private DeviceSetInfo deviceInfo;
    /**
     * onGateSuccess appends to this list. setGateway builds its labels in the same order, so a
     * dialog position indexes straight into it.
     */
    private List<GateBean> gateList = new ArrayList<>();
    private int groupId;
    private String deviceNo;
    /**
     * Null until onSuccess(FlushBean) runs. Until then the lock switch reverts and the factory
     * reset does nothing.
     */
    private FlushBean flushBean;
    /**
     * Supplies the category choices for setDeviceType; while null, tapping the type row does
     * nothing.
     */
    private DeviceProduct mDeviceProduct;
    private List<RoomLayout> RoomLayoutList = new ArrayList<>();

    private ButtonSwitch device_set_bs_switch;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_set;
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
        device_set_ba_gateway = initById(R.id.device_set_ba_gateway);
        device_set_ba_name = initById(R.id.device_set_ba_name);
        device_set_ba_type = initById(R.id.device_set_ba_model);
        device_set_ba_location = initById(R.id.device_set_ba_location);
        device_set_ba_reset_wifi = initById(R.id.device_set_ba_reset_wifi);
        device_set_ba_parameter = initById(R.id.device_set_ba_parameter);
        device_set_bs_switch = findViewById(R.id.device_set_bs_switch);

        device_set_ba_linkage = initById(R.id.device_set_ba_linkage);
        device_set_ba_restore = initById(R.id.device_set_ba_restore);
        device_set_ba_verify = initById(R.id.device_set_ba_verify);
        device_set_ll_del = initById(R.id.device_set_ll_del);

        // The switch reads its own checked state when clicked and hands it to setLockMode, which
        // may set it back.
        device_set_bs_switch.getToggleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = device_set_bs_switch.getToggleButton().isChecked();
                setLockMode(isChecked);

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getDeviceInfo(groupId, deviceNo);

    }

    /**
     * 设置数据
     *
     * @param deviceInfo
     */
    public void setData(DeviceSetInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // The flush settings are requested for every category, though only 1401 shows the switch
        // and the reset row that use them.
        mPresenter.getLooInfo(this.deviceInfo.id);


        // Visibility from here down is set by category, e.g. 1401 shows the parameter, restore,
        // switch and linkage rows. 402 shows the parameter row and hides the gateway row. Rows not
        // matched keep their layout visibility.
        device_set_ba_location.setVisibility(spaceType == 0 ? View.GONE : View.VISIBLE);
        if (deviceInfo.categoryId == 101 || deviceInfo.categoryId == 201 || deviceInfo.categoryId == 402 || deviceInfo.categoryId == 403) {
            device_set_ba_gateway.setVisibility(View.GONE);
        }
        // The Wi-Fi reset row needs both category 101 and isFsk true; any other case hides it.
        device_set_ba_reset_wifi.setVisibility(deviceInfo.categoryId == 101 && this.deviceInfo.isFsk ? View.VISIBLE : View.GONE);
        if (deviceInfo.categoryId == 402 || deviceInfo.categoryId == 403 || deviceInfo.categoryId == 1401) {
            device_set_ba_parameter.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.categoryId == 1401) {
            device_set_ba_restore.setVisibility(View.VISIBLE);
        }

        if (deviceInfo.categoryId == 1401) {
            device_set_bs_switch.setVisibility(View.VISIBLE);
        }
        if (deviceInfo.categoryId == 801 || deviceInfo.categoryId == 1102 || deviceInfo.categoryId == 1401) {
            device_set_ba_linkage.setVisibility(View.VISIBLE);
        }

        toolbar.setRightBt(getString(R.string.enter), this);
        device_set_layout_top.setVisibility(View.VISIBLE);
        device_set_img.setBackgroundResource(DeviceUtil.getDeviceImg(this.deviceInfo.categoryId, this.deviceInfo.isFsk));
        // Concatenating with "" turns the value into text for setText.
        device_set_id.setText("" + this.deviceInfo.deviceNo);
        device_set_model.setText("" + this.deviceInfo.deviceTypeNo);

        device_set_ba_name.setText(this.deviceInfo.deviceName);
        device_set_ba_type.setText(DeviceUtil.getDeviceStr(this.deviceInfo.categoryId, this.deviceInfo.isFsk));
        device_set_ba_location.setText(getLocation());
        // The parameter label is the priority only for 402 and 403; for 1401 the row keeps its
        // layout text.
        if (deviceInfo.categoryId == 402 || deviceInfo.categoryId == 403) {
            device_set_ba_parameter.setText(getPriority(this.deviceInfo.priority));
        }
        device_set_ba_linkage.setText(deviceInfo.linkDeviceName);
    }

    /**
     * Same mapping as the paper screen: "0" and "1" get labels, anything else an empty string, and
     * null throws.
     */
    public String getPriority(String priority) {
        if (priority.equals("0")) {
            return "云端";
        } else if (priority.equals("1")) {
            return "设备端";
        }
        return "";
    }

    /**
     * 获取位置信息
     *
     * @return
     */
    public String getLocation() {
        // Joins type and inner name with a dash, e.g. "A" and "B" give "A-B". An empty or null
        // inner name gives just "A".
        if (TextUtils.isEmpty(deviceInfo.washRoomInnerName)) {
            return deviceInfo.washRoomTypeName;
        } else {
            return deviceInfo.washRoomTypeName + "-" + deviceInfo.washRoomInnerName;
        }
    }

    @Override
    public void onDeviceInfoSuccess(DeviceSetInfo deviceSetInfo) {
        // A missing priority defaults to "1" before setData, so getPriority and the paper screen's
        // parseInt receive a value.
        if (CheckUtil.checkNull(deviceSetInfo.priority)) {
            deviceSetInfo.priority = "1";
        }
        setData(deviceSetInfo);
    }

    @Override
    public void onGateSuccess(List<GateBean> list) {
        // Each call adds to gateList. The label is set from the first gateway whose id equals
        // deviceInfo.gatewayId.
        gateList.addAll(list);
        for (GateBean bean : list) {
            if (deviceInfo.gatewayId == bean.id) {
                device_set_ba_gateway.setText("" + bean.deviceNo);
                break;
            }
        }
    }

    @Override
    public void onProductSuccess(DeviceProduct deviceProduct) {
        this.mDeviceProduct = deviceProduct;
    }


    @Override
    public void onUpdateSuccess() {
        ViewUtils.showMessage(getString(R.string.modify_success));
        JumpUtil.returnResult(this);
    }

    @Override
    public void onVerifySuccess(DeviceVerify verify) {
        ViewUtils.showMessage(verify.isVerify ? "验证成功" : "验证失败");
    }

    @Override
    public void onSuccess(FlushBean flushBean) {
        this.flushBean = flushBean;
        // Brings the switch in line with the server value. setChecked does not fire the click
        // listener, so no command goes out here.
        device_set_bs_switch.getToggleButton().setChecked(this.flushBean.LockMode);
    }

    @Override
    public void onDelSuccess() {
        ViewUtils.showMessage(getString(R.string.del_success));
        JumpUtil.returnResult(this);
    }

    /**
     * 返回信号
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 expects the updated DeviceSetInfo under "key_1". Request code 1 is the
        // flush settings, which are loaded again from the server.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // deviceInfo is replaced by the returned object, so later edits and the confirm button
            // work on that copy. Location, Wi-Fi reset and linkage all use request code 0 and land
            // here.
            deviceInfo = (DeviceSetInfo) data.getSerializableExtra("key_1");
            device_set_ba_location.setText(getLocation());
            device_set_ba_linkage.setText(deviceInfo.linkDeviceName);
        } else if (requestCode == 1) {
            // Request code 1 reloads the flush settings whatever the result code.
            mPresenter.getLooInfo(deviceInfo.id);
        }
    }

    /**
     * 编辑网关
     */
    public void setGateway() {
        // With no gateways loaded, a message appears and no dialog opens.
        if (gateList.size() == 0) {
            ViewUtils.showMessage("没有网关设备");
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < gateList.size(); i++) {
            list.add(gateList.get(i).deviceNo);
        }
        CommonLongMenuDialog dialog = new CommonLongMenuDialog(this, list, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                device_set_ba_gateway.setText(contents);
                // The change stays local until confirm sends deviceInfo.
                deviceInfo.gatewayId = gateList.get(position).id;
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.select_gateway)).show();
    }

    /**
     * 编辑名称
     */
    public void setName() {
        MainEditDialog mainEditDialog = new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String content) {
                device_set_ba_name.setText(content);
                // Only the local copy changes; the name reaches the server through deviceUpdate on
                // confirm.
                deviceInfo.deviceName = content;
            }
        });
        mainEditDialog.setTitle(getString(R.string.modify_name))
                .setContent(device_set_ba_name.getValue().getText().toString())
                .setNegativeButton()
                .show();
    }

    /**
     * 编辑设备类型
     */
    public void setDeviceType() {
        // Returns silently when the product is unknown or offers one category or fewer, leaving
        // nothing to choose.
        if (mDeviceProduct == null) return;
        if (mDeviceProduct.availableCategories.size() <= 1) return;
        List<String> list = new ArrayList<>();
        for (DeviceProduct.AvailableCategoriesBean bean : mDeviceProduct.availableCategories) {
            list.add(bean.categoryName);
        }
        CommonLongMenuDialog dialog = new CommonLongMenuDialog(this, list, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                device_set_ba_type.setText(contents);
                deviceInfo.categoryId = mDeviceProduct.availableCategories.get(position).categoryId;
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 删除设备
     */
    public void delLoo() {
        List<String> list = new ArrayList<>();
        // Categories 101 and 201 get one option at position 0, so the delete flag is false. Others
        // pass true only for the second option.
        if (deviceInfo.categoryId == 101 || deviceInfo.categoryId == 201) {
            list.add("删除设备");
        } else {
            list.add("仅删除设备");
            list.add("删除设备及数据");
        }
        CommonBottomDialog dialog = new CommonBottomDialog(this, list, new CommonBottomDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                mPresenter.dveiceDel(deviceInfo, position == 1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            // Sends deviceInfo with every local edit made on this screen: name, type, gateway and
            // any returned copy.
            mPresenter.deviceUpdate(deviceInfo);
        } else if (v.getId() == R.id.device_set_ba_name) {
            setName();
        } else if (v.getId() == R.id.device_set_ba_model) {
            setDeviceType();
        } else if (v.getId() == R.id.device_set_ba_gateway) {
            setGateway();
        } else if (v.getId() == R.id.device_set_ba_location) {
            JumpUtil.toActivityForResult(this, DeviceLocationActivity.class, 0, deviceInfo);
        } else if (v.getId() == R.id.device_set_ba_reset_wifi) {
            JumpUtil.toActivityForResult(this, WifResetActivity.class, 0, deviceInfo);
        } else if (v.getId() == R.id.device_set_ba_linkage) {
            if (deviceInfo.categoryId == 801) {
                JumpUtil.toActivityForResult(this, LinkageListActivity.class, 0, deviceInfo);
            } else if (deviceInfo.categoryId == 1102) {
                JumpUtil.toActivityForResult(this, LinkageSetActivity.class, 0, deviceInfo);
            } else if (deviceInfo.categoryId == 1401) {
                JumpUtil.toActivityForResult(this, LinkageListActivity.class, 0, deviceInfo);
            }

        } else if (v.getId() == R.id.device_set_ba_parameter) {
            if (deviceInfo.categoryId == 402) {
                // Started without a result, so changes made on the paper screen do not come back
                // here.
                JumpUtil.toActivity(this, DevicePaperSetActivity.class, deviceInfo);
            } else if (deviceInfo.categoryId == 403) {
                JumpUtil.toActivity(this, DevicePaperSetActivity.class, deviceInfo);
            } else if (deviceInfo.categoryId == 1401) {
                // Request code 1 makes onActivityResult reload the flush settings on return.
                JumpUtil.toActivityForResult(this, FlushSetActivity.class, 1, deviceInfo);
            }
        } else if (v.getId() == R.id.device_set_ba_restore) {
            // Needs flushBean to have arrived through onSuccess(FlushBean) first; before that
            // nothing is sent.
            if (flushBean == null) {
                return;
            }
            flushBean.ResetToFactory = true;

            FlushPar flushPar = new FlushPar();
            // The command is addressed to the gateway, and the sub-device entry names the device
            // itself. The whole flushBean is sent as JSON, not just the changed field, and the
            // flag is cleared once sent.
            flushPar.deviceId = deviceInfo.gatewayId;
            FlushPar.SubDevicesBean subDevicesBean = new FlushPar.SubDevicesBean();
            subDevicesBean.deviceId = deviceInfo.id;
            subDevicesBean.configObjectData = JSON.toJSONString(flushBean);
            flushBean.ResetToFactory = false;
            flushPar.subDevices.add(subDevicesBean);


            mPresenter.linkSet(flushPar);
            // The message appears right after linkSet is called, before any reply is received.
            ViewUtils.showMessage("恢复出厂设置成功");
        } else if (v.getId() == R.id.device_set_ba_verify) {
            // Uses the deviceNo from the starting Intent rather than deviceInfo.
            mPresenter.getDeviceVerify(deviceNo);
        } else if (v.getId() == R.id.device_set_ll_del) {
            delLoo();
        }
    }

    /**
     * Stores the switch state in flushBean and sends the whole bean. A later factory reset
     * therefore carries the same LockMode.
     */
    public void setLockMode(boolean isChecked) {
        // Without the flush settings nothing is sent, and the switch goes back.
        if (flushBean == null) {
            device_set_bs_switch.getToggleButton().setChecked(!isChecked);
            return;
        }
        flushBean.LockMode = isChecked;

        FlushPar flushPar = new FlushPar();
        // Like the reset, the command goes to the gateway, with the device named in the sub-device
        // entry.
        flushPar.deviceId = deviceInfo.gatewayId;
        FlushPar.SubDevicesBean subDevicesBean = new FlushPar.SubDevicesBean();
        subDevicesBean.deviceId = deviceInfo.id;
        subDevicesBean.configObjectData = JSON.toJSONString(flushBean);
        flushPar.subDevices.add(subDevicesBean);
        mPresenter.linkSet(flushPar);
    }

    @Override
    protected DeviceSetPresenter getPresenter() {
        return new DeviceSetPresenter(this);
    }

    @Override
    public void onSuccess() {
        // Re-requests the flush settings; they return through onSuccess(FlushBean), which resets
        // the switch to the server value.
        mPresenter.getLooInfo(deviceInfo.id);
    }
}
