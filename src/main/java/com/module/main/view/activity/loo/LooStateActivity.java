/*
 * Shows the live state of one washroom group: the group id comes from the launching intent and is
 * passed to the presenter, whose result fills two lists. One list holds per-room-type occupancy
 * and the other holds air readings, each drawn by its own adapter. initView must run before
 * initData, because initFlow and initAir attach adapters to the recycler views it looks up. When
 * the result arrives, onSuccess sets the total visitor count, appends to both lists and refreshes
 * both adapters.
 */
package com.module.main.view.activity.loo;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.common.adapter.QuickAdapter;
import com.common.mvp.MVPBaseActivity;
import com.common.view.button.ButtonArrow;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LooDetails;
import com.module.main.contract.LooStateContract;
import com.module.main.presenter.LooStatePresenter;
import com.module.main.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loo实时状态页面
 */
public class LooStateActivity extends MVPBaseActivity<LooStatePresenter> implements LooStateContract.View {
    private ButtonArrow loo_state_flow;
    private TextView oo_state_air;

    private LQRRecyclerView recyclerview_flow, recyclerview_air;
    private List<LooDetails.AppWashRoomFlowsBean> list_flow = new ArrayList<>();
    private List<LooDetails.AppWashRoomAirsBean> list_air = new ArrayList<>();

    private QuickAdapter mQuickAdapter_flow, mQuickAdapter_air;

    /**
     * Read from the "key_1" extra; it falls back to 0 when the extra is absent and is the only
     * argument sent to getLooInfo.
     */
    private int groupId;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_state;
    }

    @Override
    protected void initBundleData(Intent intent) {
        groupId = intent.getIntExtra("key_1",0);
    }

    @Override
    protected void initView() {
        loo_state_flow = findViewById(R.id.loo_state_flow);
        // The header row shows the total-flow text only, so its arrow is hidden and its label is
        // set to 15sp.
        loo_state_flow.setArrowHidden();
        loo_state_flow.getName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        oo_state_air = findViewById(R.id.oo_state_air);
        recyclerview_flow = findViewById(R.id.recyclerview_flow);
        recyclerview_air = findViewById(R.id.recyclerview_air);
    }

    @Override
    protected void initData() {
        // Both adapters are attached before the request starts, so onSuccess can call
        // notifyDataSetChanged on them.
        initFlow();
        initAir();
        mPresenter.getLooInfo(groupId);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    public void initFlow(){
        recyclerview_flow.setAdapter(mQuickAdapter_flow = new QuickAdapter<LooDetails.AppWashRoomFlowsBean>(this, R.layout.main_item_list_loo_state_flow, list_flow, null) {
            @Override
            public void convert(ViewHolder holder, LooDetails.AppWashRoomFlowsBean item, int position) {
                holder.setBackgroundRes(R.id.view_bt_arrow_img, MainUtil.getDetailsIcon(item.roomType));
                holder.setText(R.id.view_bt_arrow_name, item.roomTypeName);
                // Builds text in the form "occupied/total"; for example, innerOccupy 3 and
                // innerTotal 10 give "3/10".
                SpannableStringBuilder builder = new SpannableStringBuilder(item.innerOccupy+"/"+item.innerTotal);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF007BC7);
                // The span ends at the length of the occupied count alone, so only that number is
                // colored: for "3/10" it covers index 0 to 1, and for "12/20" it covers 0 to 2.
                builder.setSpan(colorSpan, 0, (item.innerOccupy+"").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)holder.getView(R.id.view_bt_arrow_text)).setText(builder);
            }
        });
    }

    public void initAir(){
        recyclerview_air.setAdapter(mQuickAdapter_air = new QuickAdapter<LooDetails.AppWashRoomAirsBean>(this, R.layout.main_item_list_loo_state_air, list_air, null) {
            @Override
            public void convert(ViewHolder holder, LooDetails.AppWashRoomAirsBean item, int position) {

                holder.setText(R.id.loo_state_air_tv_type,item.roomTypeName+"");

                // The icon and the level text are both chosen from the AQI value by MainUtil.
                holder.setBackgroundRes(R.id.loo_state_air_iv_img,MainUtil.getAirIcon(item.aqi.value));
                holder.setText(R.id.loo_state_air_tv_level,MainUtil.getAirText(item.aqi.value));

                // Each reading goes through getValue with the AQI as its key, so a room with AQI 0
                // or below shows "--" in every reading field instead of its numbers.
                holder.setText(R.id.loo_state_air_tv_tem,getValue(item.aqi.value,item.tem.value+"℃"));
                holder.setText(R.id.loo_state_air_tv_hum,getValue(item.aqi.value,item.hum.value+"%"));

                holder.setText(R.id.loo_state_air_tv_pm25,getValue(item.aqi.value,item.pM25.value+"ug/m3"));
                holder.setText(R.id.loo_state_air_tv_nh3,getValue(item.aqi.value,item.ch2o.value+"mg/m3"));
                holder.setText(R.id.loo_state_air_tv_h2s,getValue(item.aqi.value,item.co2.value+"ppm"));

            }
        });
    }

    /**
     * 获取数据信息
     */
    @Override
    public void onSuccess(LooDetails details) {
        // The total count is shown with the "人次" suffix, so totalFlow 250 reads "250人次".
        loo_state_flow.setText(details.totalFlow+"人次");

        // The lists are appended to without being cleared, so each call adds its rows after any
        // rows already present.
        list_flow.addAll(details.appWashRoomFlows);
        mQuickAdapter_flow.notifyDataSetChanged();
        list_air.addAll(details.appWashRoomAirs);
        mQuickAdapter_air.notifyDataSetChanged();

    }

    @Override
    protected LooStatePresenter getPresenter() {
        return new LooStatePresenter(this);
    }

    /**
     * Returns the placeholder "--" when aqi is 0 or negative and returns value unchanged
     * otherwise; aqi 0 gives "--" and aqi 35 gives value.
     */
    public String getValue(int aqi, String  value){
        if(aqi<=0){
            return "--";
        }else{
            return value;
        }
    }
}
