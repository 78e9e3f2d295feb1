/*
 * Lists the washrooms of a building received in the "key_1" extra, using the room entries of the
 * presenter's space list response. The add button and a row tap both open LooActivity for request
 * code 0 with the building id and a new LooBean. For add, that bean's groupId is 0; for a row tap,
 * it is the row's groupId. RESULT_OK for that request triggers a reload. onListSuccess replaces
 * the rows and shows the empty hint when there are none. Back returns the room count as the
 * result.
 */
package com.module.main.view.activity.space;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.adapter.QuickAdapter;
import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.contract.SpaceContract;
import com.module.main.presenter.SpacePresenter;
import com.module.main.view.activity.loo.LooActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间列表界面
 */
public class LooListActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View, QuickAdapter.ItemClickListeners<SpaceBean.RoomsBean> {
    private LQRRecyclerView recyclerview;
    private QuickAdapter mQuickAdapter;
    private final List<SpaceBean.RoomsBean> list = new ArrayList<>();
    private ConstraintLayout hint_ct;

    /**
     * 加载界面
     */
    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_list;
    }

    /**
     * Set from "key_1"; its id is used both for the list request and as the space id passed to
     * LooActivity.
     */
    SpaceBean.SpacesBean building;

    @Override
    protected void initBundleData(Intent intent) {
        building = (SpaceBean.SpacesBean) intent.getSerializableExtra("key_1");
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        toolbar.left_btn.setOnClickListener(this);
        toolbar.setRightBt(R.mipmap.common_ic_add, this);
        recyclerview = findViewById(R.id.recyclerview);
        hint_ct = findViewById(R.id.hint_ct);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        mPresenter.getSpaceList(building.id);
        // Reuses the building row layout: the name slot holds washroomName and the second slot
        // holds the room's spaceName.
        recyclerview.setAdapter(mQuickAdapter = new QuickAdapter<SpaceBean.RoomsBean>(LooListActivity.this, R.layout.main_item_list_building, list, this) {
            @Override
            public void convert(ViewHolder holder, SpaceBean.RoomsBean item, int position) {
                holder.setText(R.id.item_list_building_name, item.washroomName);
                holder.setText(R.id.item_list_building_tv_, item.spaceName);
            }
        });

    }

    @Override
    protected SpacePresenter getPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.left_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.right_btn) {
            toLoo(building.id, 0);
        }
    }

    /**
     * The LooBean carries only groupId; the add button passes 0, while a row passes its own group,
     * for example 12.
     */
    public void toLoo(int spaceId, int groupId) {
        LooBean looBean = new LooBean();
        looBean.groupId = groupId;
        JumpUtil.toActivityForResult(LooListActivity.this, LooActivity.class, 0, spaceId, looBean);
    }

    @Override
    public void onItemClick(View v, SpaceBean.RoomsBean item, int position) {
        toLoo(building.id, list.get(position).groupId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 0) {
            mPresenter.getSpaceList(building.id);
        }
    }

    /**
     * This screen sends no add, rename or delete request, so it has nothing to handle here.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onListSuccess(SpaceBean bean) {
        list.clear();
        // Fills the list from rooms rather than spaces, even though the request is the same one
        // BuildingListActivity makes.
        list.addAll(bean.rooms);
        mQuickAdapter.notifyDataSetChanged();

        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The screen returns the room count through JumpUtil instead of using the default back
        // behavior.
        JumpUtil.returnResult(this, list.size());
    }
}
