/*
 * Lets the user choose the room types of a washroom bean received in the "key_1" extra. initData
 * builds a fixed list of five types and pre-checks each one whose id is already in loo.roomTypes,
 * so initBundleData must have set loo first. A tap toggles only the item's own flag. The confirm
 * button rebuilds roomTypes and the comma-joined roomTypeName from the checked items, then returns
 * the bean. If nothing is checked, it shows a prompt and stays open.
 */
package com.module.main.view.activity.loo;

import android.content.Intent;
import android.view.View;

import com.common.adapter.QuickAdapter;
import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.bean.LooType;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前公厕类型选择页面
 */
public class LooTypeActivity extends BaseAbsActivity implements QuickAdapter.ItemClickListeners<LooType> {
    private LQRRecyclerView recyclerview;
    private QuickAdapter mQuickAdapter;
    private List<LooType> list = new ArrayList<>();

    /**
     * 加载界面
     */
    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_type;
    }

    private LooBean loo;

    @Override
    protected void initBundleData(Intent intent) {
        loo = (LooBean) intent.getSerializableExtra("key_1");

    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            // The list is cleared first so the result holds only the ids checked now, in display
            // order.
            loo.roomTypes.clear();

            StringBuffer name = new StringBuffer();
            for (LooType type : list) {
                if (type.state) {
                    loo.roomTypes.add(type.id);
                    name.append(type.name + ",");
                }
            }

            // The trailing comma is removed, so "A,B," becomes "A,B"; an empty buffer means
            // nothing was checked, and no result is returned.
            if (name.length() > 0) {
                loo.roomTypeName = name.substring(0, name.length() - 1);
                JumpUtil.returnResult(LooTypeActivity.this, loo);
            } else {
                showMessage(getString(R.string.loo_type_prompt));
            }

        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        toolbar.setRightBt(getString(R.string.enter), this);
        recyclerview = findViewById(R.id.recyclerview);

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        list.add(new LooType(0, getString(R.string.loo_men_who), R.mipmap.ic_loo_type_man, getState(0)));
        list.add(new LooType(1, getString(R.string.loo_women_who), R.mipmap.ic_loo_type_women, getState(1)));
        list.add(new LooType(2, getString(R.string.loo_third_who), R.mipmap.ic_loo_type_third, getState(2)));
        // Id 5 is listed before id 3, so both the display order and the rebuilt roomTypes order
        // follow this sequence rather than numeric order.
        list.add(new LooType(5, getString(R.string.loo_baby), R.mipmap.ic_loo_type_baby, getState(5)));
        list.add(new LooType(3, getString(R.string.loo_public_area), R.mipmap.ic_loo_type_public, getState(3)));

        recyclerview.setAdapter(mQuickAdapter = new QuickAdapter<LooType>(this, R.layout.main_item_list_loo_type, list, this) {
            @Override
            public void convert(ViewHolder holder, LooType item, int position) {
                holder.setText(R.id.item_list_area_name, item.name);
                holder.setBackgroundRes(R.id.item_list_loo_type_iv_img, item.icon);
                holder.setBackgroundRes(R.id.view_bt_arrow_arrow, item.state ? R.mipmap.main_ic_select : R.mipmap.main_ic_select_default);
            }
        });
    }

    /**
     * Returns true when the id is already among the bean's room types; this fixes each item's
     * starting check state.
     */
    public boolean getState(int id) {
        return loo.roomTypes.contains(id);
    }

    /**
     * 列表事件
     */
    @Override
    public void onItemClick(View v, LooType item, int position) {
        // The toggle changes only the item's state flag and redraws its icon; loo.roomTypes is
        // untouched until the confirm button is pressed.
        item.state = !item.state;
        mQuickAdapter.notifyDataSetChanged();
    }
}
