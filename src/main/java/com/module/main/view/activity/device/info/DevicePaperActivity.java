/*
 * Shows a paper dispenser. The header name comes from the DeviceBean in the intent, and the
 * presenter's reply, fetched by device number, fills the status texts and three count rows. Row
 * labels come from the name array by position, so onDeviceInfoSuccess must add the counts in the
 * same order.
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
import com.module.main.R;
import com.module.main.bean.DevicePaperBean;
import com.module.main.contract.DevicePaperContract;
import com.module.main.presenter.DevicePaperPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 出纸器
 */
public class DevicePaperActivity extends MVPBaseActivity<DevicePaperPresenter> implements DevicePaperContract.View {

    private DeviceBean deviceInfo;
    TextView device_paper_tv_name, device_paper_tv_number, device_paper_tv_battery, device_paper_tv_mode, device_paper_tv_gear;
    private LQRRecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * Labels for the three rows, indexed by adapter position: today's dispenses, total dispenses,
     * total length used.
     */
    private String[] name = {"今日出纸(次)", "累计出纸(次)", "累计使用量(米)"};

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_paper;
    }

    @Override
    protected void initBundleData(Intent intent) {
        deviceInfo = (DeviceBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        device_paper_tv_name = findViewById(R.id.device_paper_tv_name);
        device_paper_tv_number = findViewById(R.id.device_paper_tv_number);
        device_paper_tv_battery = findViewById(R.id.device_paper_tv_battery);
        device_paper_tv_mode = findViewById(R.id.device_paper_tv_mode);
        device_paper_tv_gear = findViewById(R.id.device_paper_tv_gear);
        recyclerView = initById(R.id.device_paper_recyclerView);
    }

    @Override
    protected void initData() {
        device_paper_tv_name.setText(deviceInfo.deviceName);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_item_list_paper_info, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.list_paper_info_tv_name, name[helper.getPosition()]);
                helper.setText(R.id.list_paper_info_tv_text, item);
            }
        });
        mPresenter.getPaperInfo(deviceInfo.deviceNo);
    }


    @Override
    public void onDeviceInfoSuccess(DevicePaperBean data) {
        // A null reply leaves the screen as it was, with no rows.
        if (data == null) return;
        // remainPaper 0 reads as out of paper and any other value as enough. Battery and mode are
        // fixed texts, not taken from the reply.
        device_paper_tv_number.setText(data.remainPaper == 0 ? "缺纸" : "充足");
        device_paper_tv_battery.setText("12V");
        device_paper_tv_mode.setText("感应出纸");
        // gearMode is shown with a cm suffix, e.g. 5 becomes "5cm".
        device_paper_tv_gear.setText(data.gearMode + "cm");

        // Appends the three counts as text in label order; the list is not cleared first.
        list.add(data.todayPaper + "");
        list.add(data.totalPaper + "");
        list.add(data.totalUsage + "");
        adapter.notifyDataSetChanged();
    }


    @Override
    protected DevicePaperPresenter getPresenter() {
        return new DevicePaperPresenter(this);
    }

    @Override
    protected void onClickEvent(View view) {

    }
}
