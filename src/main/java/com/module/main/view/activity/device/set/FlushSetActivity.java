/*
 * Shows a flusher's settings as three single-choice lists (flush mode, sensitivity, detection
 * distance) plus a distance slider, and saves them back to the device. initBundleData reads the
 * device, initData requests its config through the presenter and wires the adapters, and
 * onSuccess(FlushBean) fills the lists and syncs the distance panel through setDetectionImg. Each
 * choice is held in the beans' IsApply flags. Save writes the edited lists back into the received
 * FlushBean, serializes it to JSON and sends it to the gateway with this device as a sub-device; a
 * successful save shows a message and closes the screen.
 */
package com.module.main.view.activity.device.set;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.LogUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.FlushBean;
import com.module.main.bean.FlushPar;
import com.module.main.contract.FlushSetContract;
import com.module.main.presenter.FlushSetPresenter;

import java.util.ArrayList;
import java.util.List;

/*
 * 冲水器设置界面
 */
public class FlushSetActivity extends MVPBaseActivity<FlushSetPresenter> implements FlushSetContract.View {
    private DeviceSetInfo deviceInfo;
    /**
     * Config received in onSuccess and reused on save, so its fields not edited here go back
     * unchanged; null until the load succeeds.
     */
    private FlushBean flushBean;
    private LinearLayout flush_set_layout_main;
    private LQRRecyclerView flush_set_rl_flush_mode;
    private LQRRecyclerView flush_set_rl_sensitivity_mode;
    private LQRRecyclerView flush_set_rl_detection_distance;
    /**
     * These lists are shared with the adapters by reference, so onSuccess and the click handlers
     * change them in place and then notify the adapter rather than handing over new lists.
     */
    private List<FlushBean.FlushingModesBean> flush_mode_list = new ArrayList<>();
    private List<FlushBean.ResponseRatesBean> sensitivity_mode_list = new ArrayList<>();
    private List<FlushBean.DetectModesBean> detection_distance_list = new ArrayList<>();
    private BaseQuickAdapter flush_mode_adapter, sensitivity_mode_adapter, detection_distance_adapter;
    private TextView flush_set_tv_distance, flush_set_tv_save;
    private ConstraintLayout flush_set_cl_customize, flush_set_cl_zsy;
    private SeekBar flush_set_progress;

    @Override
    protected int getLayout() {
        return R.layout.activity_flush_set;
    }

    @Override
    protected void initBundleData(Intent mIntent) {
        // The device's id addresses the config request and the sub-device on save, while its
        // gatewayId addresses the save request itself.
        deviceInfo = (DeviceSetInfo) mIntent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        flush_set_layout_main = findViewById(R.id.flush_set_layout_main);
        flush_set_rl_flush_mode = findViewById(R.id.flush_set_rl_flush_mode);
        flush_set_rl_sensitivity_mode = findViewById(R.id.flush_set_rl_sensitivity_mode);
        flush_set_rl_detection_distance = findViewById(R.id.flush_set_rl_detection_distance);
        flush_set_tv_distance = findViewById(R.id.flush_set_tv_distance);
        flush_set_cl_customize = findViewById(R.id.flush_set_cl_customize);
        flush_set_cl_zsy = findViewById(R.id.flush_set_cl_zsy);
        flush_set_progress = findViewById(R.id.flush_set_progress);
        // The save button is the one view that onClickEvent checks for.
        flush_set_tv_save = initById(R.id.flush_set_tv_save);
    }

    @Override
    protected void initData() {
        // The config request goes out first; its reply arrives in onSuccess(FlushBean), which
        // fills the lists bound by the adapters created below.
        mPresenter.getLooInfo(deviceInfo.id);
        flush_set_rl_flush_mode.setAdapter(flush_mode_adapter = new BaseQuickAdapter<FlushBean.FlushingModesBean, BaseViewHolder>(R.layout.main_item_list_flush_set, flush_mode_list) {
            @Override
            protected void convert(BaseViewHolder mHolder, FlushBean.FlushingModesBean data) {
                mHolder.setText(R.id.item_list_flush_set_tv_name, data.Name);
                // An applied item shows white text on a blue background, any other item dark grey
                // text on white.
                mHolder.setTextColor(R.id.item_list_flush_set_tv_name, data.IsApply ? Color.WHITE : 0xFF333333);
                mHolder.setBackgroundRes(R.id.item_list_flush_set_cl_layout, data.IsApply ? R.drawable.common_bg_blue_round : R.drawable.common_bg_white_round);
            }
        });
        flush_mode_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                // Single choice: every flag is cleared before the tapped item is set, so after a
                // tap exactly one mode is applied.
                for (FlushBean.FlushingModesBean mode : flush_mode_list) {
                    mode.IsApply = false;
                }
                flush_mode_list.get(position).IsApply = true;
                flush_mode_adapter.notifyDataSetChanged();
            }
        });
        flush_set_rl_sensitivity_mode.setAdapter(sensitivity_mode_adapter = new BaseQuickAdapter<FlushBean.ResponseRatesBean, BaseViewHolder>(R.layout.main_item_list_flush_set, sensitivity_mode_list) {
            @Override
            protected void convert(BaseViewHolder mHolder, FlushBean.ResponseRatesBean data) {
                mHolder.setText(R.id.item_list_flush_set_tv_name, data.Name);
                mHolder.setTextColor(R.id.item_list_flush_set_tv_name, data.IsApply ? Color.WHITE : 0xFF333333);
                mHolder.setBackgroundRes(R.id.item_list_flush_set_cl_layout, data.IsApply ? R.drawable.common_bg_blue_round : R.drawable.common_bg_white_round);
            }
        });
        sensitivity_mode_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                for (FlushBean.ResponseRatesBean rate : sensitivity_mode_list) {
                    rate.IsApply = false;
                }
                sensitivity_mode_list.get(position).IsApply = true;
                sensitivity_mode_adapter.notifyDataSetChanged();
            }
        });
        flush_set_rl_detection_distance.setAdapter(detection_distance_adapter = new BaseQuickAdapter<FlushBean.DetectModesBean, BaseViewHolder>(R.layout.main_item_list_flush_set, detection_distance_list) {
            @Override
            protected void convert(BaseViewHolder mHolder, FlushBean.DetectModesBean data) {
                mHolder.setText(R.id.item_list_flush_set_tv_name, data.Name);
                mHolder.setTextColor(R.id.item_list_flush_set_tv_name, data.IsApply ? Color.WHITE : 0xFF333333);
                mHolder.setBackgroundRes(R.id.item_list_flush_set_cl_layout, data.IsApply ? R.drawable.common_bg_blue_round : R.drawable.common_bg_white_round);
            }
        });
        detection_distance_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                for (FlushBean.DetectModesBean mode : detection_distance_list) {
                    mode.IsApply = false;
                }
                detection_distance_list.get(position).IsApply = true;
                detection_distance_adapter.notifyDataSetChanged();
                // A new detection mode also swaps the visible panel and moves the slider to that
                // mode's stored distance.
                setDetectionImg();
            }
        });
        flush_set_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves set the custom distance; setDetectionImg moves the slider
                // to the distance of whichever mode is applied.
                if (fromUser) {
                    // Slider moves are stored in detection entry 1, the entry whose selection
                    // shows the customize panel; dragging to 45 stores 45 and shows "45cm", and
                    // the value is sent with the list on save.
                    detection_distance_list.get(1).DetectDistance = progress;
                    flush_set_tv_distance.setText(detection_distance_list.get(1).DetectDistance + "cm");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 根据当前选中的检测距离模式刷新界面
     */
    public void setDetectionImg() {
        // If several modes are flagged the last one wins; if none is flagged, index stays 0 and
        // entry 0 is shown.
        int index = 0;
        for (int i = 0, len = detection_distance_list.size(); i < len; i++) {
            if (detection_distance_list.get(i).IsApply) {
                index = i;
            }
        }
        // Index 1 shows the customize panel, index 2 shows flush_set_cl_zsy, and any other index
        // hides both.
        flush_set_cl_customize.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        flush_set_cl_zsy.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        flush_set_tv_distance.setText(detection_distance_list.get(index).DetectDistance + "cm");
        // This call is not fromUser, so the listener leaves entry 1's distance untouched.
        flush_set_progress.setProgress(detection_distance_list.get(index).DetectDistance);
    }

    @Override
    public void onSuccess(FlushBean data) {
        flushBean = data;
        flush_set_layout_main.setVisibility(View.VISIBLE);
        // Items are appended into the adapter-backed lists, then each adapter is told to redraw.
        flush_mode_list.addAll(data.FlushingModes);
        flush_mode_adapter.notifyDataSetChanged();
        sensitivity_mode_list.addAll(data.ResponseRates);
        sensitivity_mode_adapter.notifyDataSetChanged();
        detection_distance_list.addAll(data.DetectModes);
        detection_distance_adapter.notifyDataSetChanged();
        // Brings the panel, label and slider in line with the detection mode that arrived already
        // applied.
        setDetectionImg();
    }

    @Override
    public void onSuccess() {
        showMessage("保存成功");
        finish();
    }

    @Override
    protected void onClickEvent(View mView) {
        if (mView.getId() == R.id.flush_set_tv_save) {
            // Points the bean's collections at the screen's lists, whose elements carry the
            // IsApply and DetectDistance edits.
            flushBean.FlushingModes = flush_mode_list;
            flushBean.ResponseRates = sensitivity_mode_list;
            flushBean.DetectModes = detection_distance_list;
            FlushPar par = new FlushPar();
            // The outer request targets the gateway; the sub-device entry carries this device's id
            // and the whole config as a JSON string.
            par.deviceId = deviceInfo.gatewayId;
            FlushPar.SubDevicesBean bean = new FlushPar.SubDevicesBean();
            bean.deviceId = deviceInfo.id;
            bean.configObjectData = JSON.toJSONString(flushBean);
            par.subDevices.add(bean);
            LogUtils.i(JSON.toJSONString(flushBean));
            // A successful save comes back through the no-argument onSuccess.
            mPresenter.linkSet(par);
        }
    }

    @Override
    protected FlushSetPresenter getPresenter() {
        return new FlushSetPresenter(this);
    }
}
