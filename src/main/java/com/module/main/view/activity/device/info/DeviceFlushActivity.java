/*
 * Shows a water-flush device. The header comes straight from the DeviceBean in the intent, while
 * the three usage rows come from the presenter, looked up by the device id rather than its number.
 * The adapter is attached to the shared list before the request is sent, so onSuccess only has to
 * append rows and notify.
 */
package com.module.main.view.activity.device.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.util.CleanerUtil;
import com.module.main.R;
import com.module.main.bean.DeviceFlushPar;
import com.module.main.bean.FlushCountBean;
import com.module.main.contract.DeviceFlushContract;
import com.module.main.presenter.DeviceFlushPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 水冲洗器
 */
public class DeviceFlushActivity extends MVPBaseActivity<DeviceFlushPresenter> implements DeviceFlushContract.View {


    private DeviceBean deviceInfo;
    TextView device_flush_tv_name, device_flush_tv_status,device_flush_tv_quantity;
    private LQRRecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter holds this same list instance, so additions here
     * appear after notifyDataSetChanged.
     */
    private List<DeviceFlushPar> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_device_flush;
    }

    @Override
    protected void initBundleData(Intent intent) {
        deviceInfo = (DeviceBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        device_flush_tv_name = findViewById(R.id.device_flush_tv_name);
        device_flush_tv_status = findViewById(R.id.device_flush_tv_status);
        device_flush_tv_quantity = findViewById(R.id.device_flush_tv_quantity);
        recyclerView = findViewById(R.id.recyclerView);

    }


    @Override
    protected void initData() {
        device_flush_tv_name.setText(deviceInfo.deviceName);
        device_flush_tv_status.setText(CleanerUtil.getAlarms(deviceInfo.isHave,"空闲","占用"));
        // An elec of exactly 0 reads as low battery; any other value, positive or negative, reads
        // as sufficient.
        device_flush_tv_quantity.setText(deviceInfo.elec == 0 ? "低电":"充足");

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<DeviceFlushPar, BaseViewHolder>(R.layout.main_item_list_device_flush, list) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceFlushPar item) {
                helper.setText(R.id.item_list_device_flush_tv_name,item.name);
                // count is already a string. onSuccess converts each number with +"", so a value
                // of 12 shows as "12".
                helper.setText(R.id.item_list_device_flush_tv_text,item.count);
            }
        });

        mPresenter.getFlushInfo(deviceInfo.id);

    }

    @Override
    public void onSuccess(FlushCountBean data) {
        // Each call appends three label/value rows in a fixed order; the list is not cleared
        // first.
        list.add(new DeviceFlushPar("今日冲水(次)",data.flushCount+""));
        list.add(new DeviceFlushPar("今日用水量(m³)",data.todayConsume+""));
        list.add(new DeviceFlushPar("当月用水量(m³)",data.monthConsume+""));
        adapter.notifyDataSetChanged();
    }


    @Override
    protected DeviceFlushPresenter getPresenter() {
        return new DeviceFlushPresenter(this);
    }

    @Override
    protected void onClickEvent(View view) {

    }

}
