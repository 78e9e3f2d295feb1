/*
 * Shows the readings of an air-quality monitor. The device comes from the intent, its number is
 * sent to the presenter, and the reply fills a header text and a five-row list. Each row is an Air
 * value plus a state code, and that code picks the card background, the warning icon and whether
 * the value is shown. Rows are matched to their icon and label only by list position, so the order
 * of additions in onSuccess must follow the icon and text arrays.
 */
package com.module.main.view.activity.device.info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.DeviceAirBean;
import com.module.main.contract.DeviceAirContract;
import com.module.main.presenter.DeviceAirPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空气质量监测仪
 */
public class DeviceAirActivity extends MVPBaseActivity<DeviceAirPresenter> implements DeviceAirContract.View {

    /**
     * One list row: the reading already turned into text, plus the state code that decides how
     * convert() draws it.
     */
    class Air {
        public String value;
        public int state;

        public Air(String value, int state) {
            this.value = value;
            this.state = state;
        }
    }

    private DeviceBean deviceInfo;
    private RelativeLayout left_btn;
    private TextView device_air_tv_info;
    private LQRRecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    private List<Air> list = new ArrayList<>();
    /**
     * icon and text are parallel to each other and to the row order built in onSuccess:
     * temperature, humidity, ammonia, hydrogen sulfide, PM2.5. Both hold five entries.
     */
    private int[] icon = {R.mipmap.ic_air_info_tp, R.mipmap.ic_air_info_hd, R.mipmap.ic_air_info_nh3, R.mipmap.ic_air_info_h2s, R.mipmap.ic_air_info_pm};
    private String[] text = {"温度(°C)", "湿度(%)", "氨气(PPM)","硫化氢(PPM)","PM2.5(ug/m³)"};

    @Override
    protected int getLayout() {
        // From Lollipop on, content is laid out behind a transparent status bar, so the layout
        // itself must leave room for the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            changStatusIconCollor(false);
        }
        return R.layout.main_activity_device_air;
    }

    @Override
    protected void initBundleData(Intent intent) {
        deviceInfo = (DeviceBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        left_btn = initById(R.id.left_btn);
        device_air_tv_info = findViewById(R.id.device_air_tv_info);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // deviceInfo must already be set by initBundleData; if the key_1 extra is missing, this
        // dereference fails.
        mPresenter.getAirInfo(deviceInfo.deviceNo);

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<Air, BaseViewHolder>(R.layout.main_item_list_device_air, list) {
            @Override
            protected void convert(BaseViewHolder helper, Air item) {
                // State 1 gives a green card with no warning and the value shown. State 2 gives a
                // red card with no warning and "--". Any other state, e.g. 0, gives a red card,
                // the warning icon and the value.
                helper.setBackgroundRes(R.id.item_list_device_air_iv_bg, item.state == 1 ? R.mipmap.ic_air_info_green : R.mipmap.ic_air_info_red);

                helper.setVisible(R.id.item_list_device_air_iv_warn, item.state == 1 || item.state == 2 ? false : true);
                helper.setBackgroundRes(R.id.item_list_device_air_iv_img, icon[helper.getPosition()]);
                helper.setText(R.id.item_list_device_air_tv_val, item.state == 2 ? "--" : item.value);
                helper.setText(R.id.item_list_device_air_tv_name, text[helper.getPosition()]);
            }
        });
    }

    @Override
    public void onSuccess(DeviceAirBean data) {
        // The header shows the unit field of the aqi entry, not a reading.
        device_air_tv_info.setText(data.aqi.unit);
        list.add(new Air(data.tem.value+"", data.tem.state));
        list.add(new Air(data.hum.value+"", data.hum.state));
        list.add(new Air(data.nh3.value+"", data.nh3.state));
        list.add(new Air(data.h2s.value+"", data.h2s.state));
        list.add(new Air(data.pM25.value+"", data.pM25.state));

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected DeviceAirPresenter getPresenter() {
        return new DeviceAirPresenter(this);
    }
}
