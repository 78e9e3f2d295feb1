/*
 * Shows the devices passed in by the launching screen in one of three list sections (paper, liquid
 * or water), choosing the section by category id. initBundleData keeps only the devices whose
 * consumeCount is not zero. initView binds the views, and initData then fills the section for the
 * current category. That section's adapter is built over the shared list, and the section is made
 * visible. initData reads both categoryId and list, so it must run after initBundleData.
 */
package com.module.main.view.activity.consume;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.mvp.MVPBaseActivity;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.ConsumeBean;
import com.module.main.contract.ConsumeInfoContract;
import com.module.main.presenter.ConsumeInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ConsumeInfoActivity extends MVPBaseActivity<ConsumeInfoPresenter> implements ConsumeInfoContract.View {

    private TextView layout_paper_unit_1, layout_paper_unit_2;
    private LinearLayout layout_paper;
    private LQRRecyclerView recyclerview_paper;//纸巾消耗

    private LinearLayout layout_liquid;
    private LQRRecyclerView recyclerview_liquid;//液剂洗手液消耗

    private LinearLayout layout_water;
    private LQRRecyclerView recyclerview_water;//净水器

    private int categoryId;
    /**
     * Shared by whichever adapter initData installs; it holds only devices whose consumeCount is
     * nonzero, in the order they arrived.
     */
    private List<ConsumeBean.WashroomsBean.DevicesBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_consume_info;
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    protected ConsumeInfoPresenter getPresenter() {
        return new ConsumeInfoPresenter(this);
    }

    @Override
    protected void initBundleData(Intent intent) {
        // A missing extra gives 0, which matches no branch in initData, so no section is revealed.
        categoryId = intent.getIntExtra("key_1", 0);
        List<ConsumeBean.WashroomsBean.DevicesBean> devices = (ArrayList<ConsumeBean.WashroomsBean.DevicesBean>) intent.getSerializableExtra("key_2");
        for (ConsumeBean.WashroomsBean.DevicesBean devicesBean : devices) {
            // Zero-consumption devices are dropped: counts 3, 0 and 2 leave two rows.
            if (devicesBean.consumeCount != 0) list.add(devicesBean);
        }
    }

    @Override
    protected void initView() {
        layout_paper_unit_1 = findViewById(R.id.layout_paper_unit_1);
        layout_paper_unit_2 = findViewById(R.id.layout_paper_unit_2);
        layout_paper = findViewById(R.id.layout_paper);
        recyclerview_paper = findViewById(R.id.recyclerview_paper);

        layout_liquid = findViewById(R.id.layout_liquid);
        recyclerview_liquid = findViewById(R.id.recyclerview_liquid);

        layout_water = findViewById(R.id.layout_water);
        recyclerview_water = findViewById(R.id.recyclerview_water);
    }

    @Override
    protected void initData() {
        // At most one section is filled and made visible; a category id outside these six reveals
        // none.
        if (categoryId == 301
                || categoryId == 401
                || categoryId == 402) {
            intPaper();

        } else if (categoryId == 501
                || categoryId == 502) {
            intLiquid();

        } else if (categoryId == 1401) {
            intWater();
        }
    }

    public void intPaper() {
        // For 402 neither branch matches, so both unit labels keep the text they already have.
        if (categoryId == 301) {
            layout_paper_unit_1.setText("消耗数量(卷)");
            layout_paper_unit_2.setText("平均时长(h/卷)");
        } else if (categoryId == 401) {
            layout_paper_unit_1.setText("消耗数量(包)");
            layout_paper_unit_2.setText("平均时长(h/包)");
        }

        recyclerview_paper.setAdapter(new BaseQuickAdapter<ConsumeBean.WashroomsBean.DevicesBean, BaseViewHolder>
                (R.layout.main_item_list_consume_info_paper, list) {
            @Override
            protected void convert(BaseViewHolder holder, ConsumeBean.WashroomsBean.DevicesBean item) {
                holder.setText(R.id.item_list_consume_tv_name, item.deviceName);
                holder.setText(R.id.item_list_consume_tv_location, item.spacePath);
                // The int cast drops any fractional part, so 2.7 shows as 2, while the liquid and
                // water rows print consumeCount as it is.
                holder.setText(R.id.item_list_consume_tv_number, "" + (int) item.consumeCount);
                holder.setText(R.id.item_list_consume_tv_time, "" + item.averageHours);
            }
        });
        layout_paper.setVisibility(View.VISIBLE);
    }

    public void intLiquid() {
        recyclerview_liquid.setAdapter(new BaseQuickAdapter<ConsumeBean.WashroomsBean.DevicesBean, BaseViewHolder>
                (R.layout.main_item_list_consume_info_liquid, list) {
            @Override
            protected void convert(BaseViewHolder holder, ConsumeBean.WashroomsBean.DevicesBean item) {
                holder.setText(R.id.item_list_consume_tv_name, item.deviceName);
                holder.setText(R.id.item_list_consume_tv_location, item.spacePath);
                holder.setText(R.id.item_list_consume_tv_number, "" + item.consumeCount);
            }
        });
        layout_liquid.setVisibility(View.VISIBLE);
    }

    public void intWater() {
        // The water list reuses the liquid row layout, so each row shows the same three fields:
        // name, location and count.
        recyclerview_water.setAdapter(new BaseQuickAdapter<ConsumeBean.WashroomsBean.DevicesBean, BaseViewHolder>
                (R.layout.main_item_list_consume_info_liquid, list) {
            @Override
            protected void convert(BaseViewHolder holder, ConsumeBean.WashroomsBean.DevicesBean item) {
                holder.setText(R.id.item_list_consume_tv_name, item.deviceName);
                holder.setText(R.id.item_list_consume_tv_location, item.spacePath);
                holder.setText(R.id.item_list_consume_tv_number, "" + item.consumeCount);
            }
        });
        layout_water.setVisibility(View.VISIBLE);
    }
}
