/*
 * Binds each washroom summary to a list row: the names, an optional floor, the notification count,
 * a crowding percentage, the report count and a rating bar.
 */
package com.module.cleaner.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.cleaner.R;
import com.module.cleaner.bean.MainBean;

import java.util.List;

public class MainMultiAdapter extends BaseQuickAdapter<MainBean.DataBean, BaseViewHolder> {

    public MainMultiAdapter(List<MainBean.DataBean> data) {
        super(R.layout.cleaner_item_list_loo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.DataBean item) {
        helper.setText(R.id.cleaner_item_list_loo_name, item.washRoomName);
        helper.setText(R.id.cleaner_item_list_loo_block_name, item.spaceName);
        helper.setText(R.id.cleaner_item_list_loo_tv_floor, item.floorName);
        // setVisible(false) makes the floor label INVISIBLE rather than GONE, so its space stays
        // in the layout.
        helper.setVisible(R.id.cleaner_item_list_loo_tv_floor, !TextUtils.isEmpty(item.floorName));
        helper.setText(R.id.cleaner_item_list_loo_tv_notice, "" + item.notification);
        helper.setText(R.id.cleaner_item_list_loo_tv_crowded, item.crowded + "%");
        helper.setText(R.id.cleaner_item_list_loo_tv_report, item.userReport + "");
        // Rounds the grade up to the next half step. For example, 3.2 / 0.5 = 6.4, which rounds up
        // to 7, and 7 × 0.5 = 3.5; 4.0 stays 4.0.
        helper.setRating(R.id.cleaner_item_list_loo_rb, (float) (Math.ceil(item.evaluateGrade / 0.5f) * 0.5f));
    }
}
