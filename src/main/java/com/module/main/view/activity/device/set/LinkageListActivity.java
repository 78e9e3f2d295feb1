/*
 * Lists devices the current device can be linked to, lets the user pick at most one and sends the
 * choice. initData binds the adapter and requests candidates for deviceInfo.id; onSuccess(List)
 * fills the list and shows hint_ct when it is empty. The toolbar's right button calls linkSet,
 * which sends the chosen device's id, or 0 for none, to the gateway. On success the chosen name is
 * stored on deviceInfo and that object is returned as this screen's result.
 */
package com.module.main.view.activity.device.set;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.adapter.QuickAdapter;
import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LinkageListBean;
import com.module.main.bean.NearLampPar;
import com.module.main.contract.DeviceLinkageContract;
import com.module.main.presenter.DeviceLinkagePresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 联动列表
 */
public class LinkageListActivity extends MVPBaseActivity<DeviceLinkagePresenter> implements DeviceLinkageContract.View,
        QuickAdapter.ItemClickListeners<LinkageListBean> {
    private LQRRecyclerView recyclerview;
    private QuickAdapter mQuickAdapter;
    private List<LinkageListBean> list = new ArrayList<>();
    private DeviceSetInfo deviceInfo;
    private ConstraintLayout hint_ct;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_linkage;
    }

    @Override
    protected void initBundleData(Intent mIntent) {
        deviceInfo = (DeviceSetInfo) mIntent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        toolbar.setRightBt(getString(R.string.enter), this);
        recyclerview = findViewById(R.id.recyclerview);
        hint_ct = findViewById(R.id.hint_ct);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(mQuickAdapter = new QuickAdapter<LinkageListBean>(this, R.layout.main_item_device_linkage, list, this) {
            @Override
            public void convert(QuickAdapter.ViewHolder holder, LinkageListBean data, int position) {
                // The icon depends on whether deviceNo contains "TL"; the check mark mirrors
                // isLinked.
                holder.setBackgroundRes(R.id.item_device_linkage_img, data.deviceNo.contains("TL")?R.mipmap.ic_linkage_lamp:R.mipmap.ic_linkage_people);
                holder.setText(R.id.item_device_linkage_name, data.deviceName);
                holder.setText(R.id.item_device_linkage_no, data.deviceNo);
                holder.setBackgroundRes(R.id.view_bt_arrow_arrow, data.isLinked ? R.mipmap.main_ic_select : R.mipmap.main_ic_select_default);
            }
        });
        mPresenter.getLinkList(deviceInfo.id);
    }

    @Override
    public void onItemClick(View itemView, LinkageListBean data, int position) {
        // Items are matched by deviceNo: the tapped one flips while every other item is cleared,
        // so with distinct numbers at most one stays linked and tapping the linked one unlinks it.
        for (LinkageListBean bean : list) {
            if (bean.deviceNo.equals(data.deviceNo)) {
                data.isLinked = !data.isLinked;
            } else {
                bean.isLinked = false;
            }
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(List<LinkageListBean> data) {
        list.addAll(data);
        mQuickAdapter.notifyDataSetChanged();
        // The hint is visible only when no candidates came back.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess() {
        showMessage("设置成功");
        LinkageListBean bean = getLink();
        // Empty name when nothing is linked; LinkageSetActivity reads this deviceInfo back in its
        // onActivityResult.
        deviceInfo.linkDeviceName = bean == null ? "" : bean.deviceName;
        JumpUtil.returnResult(this, deviceInfo);
    }

    /**
     * Returns the first linked item, or null when none is linked.
     */
    public LinkageListBean getLink() {
        for (LinkageListBean bean : list) {
            if (bean.isLinked) return bean;
        }
        return null;
    }

    /**
     * 设置联动
     */
    public void linkSet() {
        NearLampPar par = new NearLampPar();
        par.deviceId = deviceInfo.gatewayId;
        // Uses the same sendMode value as LinkageSetActivity's request.
        par.sendMode = 3;
        NearLampPar.SubDevicesBean bean = new NearLampPar.SubDevicesBean();
        bean.deviceId = deviceInfo.id;
        LinkageListBean linkBean = getLink();
        bean.linkId = linkBean == null ? 0 : linkBean.deviceId;
        // Keeps the device's current link status; only the link target changes from this screen.
        bean.linkStatus = deviceInfo.linkStatus;
        par.subDevices.add(bean);
        mPresenter.linkSet(par);
    }

    @Override
    protected void onClickEvent(View mView) {
        if (mView.getId() == R.id.right_btn) {
            linkSet();
        }
    }

    @Override
    protected DeviceLinkagePresenter getPresenter() {
        return new DeviceLinkagePresenter(this);
    }
}
