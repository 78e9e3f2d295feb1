/*
 * Binds one card per washroom item: its names, its device count, a nested grid of consumable
 * counts with icons, and two counters. Taps on the card, the grid, the message area and the report
 * area go to the single OnLooClickListener given at construction. The card and the grid both lead
 * to onDevice. Each call checks the listener for null first, so a null listener just turns the
 * callbacks off.
 */
package com.module.main.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.MainBean;

import java.util.ArrayList;
import java.util.List;

public class MultiLooAdapter extends BaseQuickAdapter<MainBean.DataBean, BaseViewHolder> {
    private OnLooClickListener mOnLooClickListener;

    /**
     * Callbacks the host supplies; each method receives the washroom item whose card was touched.
     */
    public interface OnLooClickListener {
        void onLooMsg(MainBean.DataBean mItem);

        void onLooReport(MainBean.DataBean mItem);

        void onDevice(MainBean.DataBean mItem);
    }

    private Context mContext;

    public MultiLooAdapter(Context context, List<MainBean.DataBean> data, OnLooClickListener onLooClickListener) {
        super(R.layout.main_item_list_main_loo, data);
        mOnLooClickListener = onLooClickListener;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainBean.DataBean item) {
        helper.setText(R.id.item_list_main_loo_name, item.washRoomName);
        helper.setText(R.id.item_list_main_loo_space, item.spaceName);
        helper.setText(R.id.item_list_main_loo_device_number, "设备数量:" + item.deviceTotal);
        LQRRecyclerView recyclerView = helper.getView(R.id.item_list_main_loo_lrv);
        // Treats a finished touch (ACTION_UP) anywhere on the nested grid as a device tap, the
        // same as tapping the card.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mOnLooClickListener != null) mOnLooClickListener.onDevice(item);
                        break;
                }
                // Returning false leaves the event unconsumed, so the grid still handles the touch
                // itself.
                return false;
            }
        });


        // Copies the consumables into a fresh list, so the nested adapter does not hold the item's
        // own list. A new nested adapter is built on every bind.
        List<MainBean.DataBean.ConsumeBoardBean> consumables = new ArrayList<>();
        consumables.addAll(item.consumeBoard);
        recyclerView.setAdapter(new BaseQuickAdapter<MainBean.DataBean.ConsumeBoardBean, BaseViewHolder>(R.layout.main_item_list_main_loo_grid, consumables) {
            @Override
            protected void convert(BaseViewHolder helper, MainBean.DataBean.ConsumeBoardBean item) {
                // In this inner convert, item is the consumable, not the washroom. Its name picks
                // the icon and its count is shown as text.
                helper.setBackgroundRes(R.id.item_list_main_loo_grid_img, getImg(item.consumeName));
                helper.setText(R.id.item_list_main_loo_grid_text, item.consumeCount + "");
            }
        });


        helper.getView(R.id.item_list_main_loo_constraint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLooClickListener != null) mOnLooClickListener.onDevice(item);
            }
        });
        helper.setText(R.id.item_list_main_loo_tv_msg, item.untreated + "");
        helper.getView(R.id.item_list_main_loo_layout_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLooClickListener != null) mOnLooClickListener.onLooMsg(item);
            }
        });
        helper.setText(R.id.item_list_main_loo_tv_user, item.userEscalation + "");
        helper.getView(R.id.item_list_main_loo_layout_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLooClickListener != null) mOnLooClickListener.onLooReport(item);
            }
        });
    }

    /**
     * Maps four known consumable names to icons by exact match, and any other name falls back to
     * the first paper icon. The name must be non-null because equals is called on it.
     */
    public int getImg(String s) {
        int res = 0;
        if (s.equals("大卷纸")) {
            res = R.mipmap.ic_main_paper_1;
        } else if (s.equals("擦手方纸巾")) {
            res = R.mipmap.ic_main_paper_2;
        } else if (s.equals("洗手液")) {
            res = R.mipmap.ic_main_liquid_1;
        } else if (s.equals("消毒液")) {
            res = R.mipmap.ic_main_liquid_2;
        } else
            res = R.mipmap.ic_main_paper_1;
        return res;
    }

}
