/*
 * Holds a switch that turns the device's linkage on or off and a row that opens
 * LinkageListActivity to choose the linked device. The candidate list is loaded on start and
 * reloaded when the picker returns, so getLink can supply the linked device's id whenever the
 * switch is tapped. Each tap sends the new status with that id at once, and deviceInfo.linkStatus
 * follows the switch only after success. Leaving through the toolbar's back button or system back
 * returns deviceInfo as the result.
 */
package com.module.main.view.activity.device.set;

import android.content.Intent;
import android.view.View;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.button.ButtonArrow;
import com.common.view.button.ButtonSwitch;
import com.module.main.R;
import com.module.main.bean.LinkageListBean;
import com.module.main.bean.NearLampPar;
import com.module.main.contract.DeviceLinkageContract;
import com.module.main.presenter.DeviceLinkagePresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 联动设置
 */
public class LinkageSetActivity extends MVPBaseActivity<DeviceLinkagePresenter> implements DeviceLinkageContract.View {
    private ButtonSwitch linkage_set_bs_switch;
    private ButtonArrow linkage_set_ba_device;
    private DeviceSetInfo deviceInfo;
    /**
     * Filled only so getLink can find the currently linked device; nothing on this screen shows
     * it.
     */
    private List<LinkageListBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_linkage_set;
    }

    @Override
    protected void initBundleData(Intent mIntent) {
        deviceInfo = (DeviceSetInfo) mIntent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        toolbar.left_btn.setOnClickListener(this);
        linkage_set_bs_switch = findViewById(R.id.linkage_set_bs_switch);
        linkage_set_ba_device = initById(R.id.linkage_set_ba_device);
        linkage_set_bs_switch.getToggleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked sends 1 and unchecked 0, once on every tap.
                linkSet(linkage_set_bs_switch.getToggleButton().isChecked() ? 1 : 0);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getLinkList(deviceInfo.id);
        // The switch starts from the stored status, where 1 means on.
        linkage_set_bs_switch.getToggleButton().setChecked(deviceInfo.linkStatus == 1);
    }

    @Override
    public void onSuccess(List<LinkageListBean> data) {
        list.addAll(data);
    }

    @Override
    public void onSuccess() {
        // The status is copied only after the request succeeds, so the returned deviceInfo holds
        // the confirmed value.
        deviceInfo.linkStatus = linkage_set_bs_switch.getToggleButton().isChecked() ? 1 : 0;
        showMessage("设置成功");
    }

    public LinkageListBean getLink() {
        for (LinkageListBean bean : list) {
            if (bean.isLinked) return bean;
        }
        return null;
    }

    /**
     * 设置联动
     */
    public void linkSet(int isLink) {
        NearLampPar par = new NearLampPar();
        par.deviceId = deviceInfo.gatewayId;
        par.sendMode = 3;
        NearLampPar.SubDevicesBean bean = new NearLampPar.SubDevicesBean();
        bean.deviceId = deviceInfo.id;
        LinkageListBean link = getLink();
        bean.linkId = link == null ? 0 : link.deviceId;
        bean.linkStatus = isLink;
        par.subDevices.add(bean);
        mPresenter.linkSet(par);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            // The picker returns an updated deviceInfo; the list is cleared before reloading so
            // getLink does not find stale entries.
            deviceInfo = (DeviceSetInfo) data.getSerializableExtra("key_1");
            list.clear();
            mPresenter.getLinkList(deviceInfo.id);
        }
    }

    /**
     * Shared by the toolbar's back button and system back.
     */
    public void onBack() {
        JumpUtil.returnResult(this, deviceInfo);
    }

    @Override
    public void onBackPressed() {
        onBack();
        // The result is handed over first, then the default back handling runs.
        super.onBackPressed();
    }

    @Override
    protected void onClickEvent(View mView) {
        if (mView.getId() == R.id.left_btn) {
            onBack();
        } else if (mView.getId() == R.id.linkage_set_ba_device) {
            // Request code 0 matches the check in onActivityResult.
            JumpUtil.toActivityForResult(this, LinkageListActivity.class, 0, deviceInfo);
        }
    }

    @Override
    protected DeviceLinkagePresenter getPresenter() {
        return new DeviceLinkagePresenter(this);
    }
}
