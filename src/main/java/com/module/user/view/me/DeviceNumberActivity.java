/*
 * Lists the user's devices by category, each with an image, a name and a count. initData starts
 * the presenter request and attaches an adapter over the list field. onSuccess appends results to
 * that same list, refreshes the adapter and shows the empty-state hint when nothing was returned.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.adapter.QuickAdapter;
import com.common.mvp.MVPBaseActivity;
import com.common.util.DeviceUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.user.R;
import com.module.user.bean.DeviceBean;
import com.module.user.contract.DeviceContract;
import com.module.user.presenter.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceNumberActivity extends MVPBaseActivity<DevicePresenter> implements DeviceContract.View {


    ConstraintLayout hint_ct;
    LQRRecyclerView recyclerview;
    /**
     * The adapter holds this exact list instance, so results must be added to it rather than
     * assigned to a new list, or the adapter would not see them.
     */
    List<DeviceBean> list = new ArrayList<>();
    QuickAdapter mQuickAdapter;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_device_number;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        hint_ct = findViewById(R.id.hint_ct);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        mPresenter.getMyDevice();
        recyclerview.setAdapter(mQuickAdapter = new QuickAdapter<DeviceBean>(this, R.layout.item_list_device, list, null) {
            @Override
            public void convert(QuickAdapter.ViewHolder holder, DeviceBean deviceMessage, int position) {
                // Each item's image is looked up from its category id.
                holder.setBackgroundRes(R.id.item_list_device_img, DeviceUtil.getDeviceImg(deviceMessage.categoryId,true));
                holder.setText(R.id.item_list_device_name, deviceMessage.categoryName);
                // The numeric count is turned into a String by concatenation before it is set as
                // text.
                holder.setText(R.id.item_list_device_number, "" + deviceMessage.count);
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<DeviceBean> lists) {
        // Each call appends, so a second delivery would list the same devices twice.
        list.addAll(lists);
        mQuickAdapter.notifyDataSetChanged();
        // With an empty result the hint layout is shown; otherwise it is removed from the layout.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected DevicePresenter getPresenter() {
        return new DevicePresenter(this);
    }
}
