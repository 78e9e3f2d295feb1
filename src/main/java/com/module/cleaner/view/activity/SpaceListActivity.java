/*
 * Shows the list of spaces with their washroom and space names. initData builds the adapter on the
 * list field and then asks the presenter for data once. onSuccess refills the list in place,
 * notifies the adapter, and shows the empty-state hint when nothing came back.
 */
package com.module.cleaner.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.mvp.MVPBaseActivity;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.bean.ScopeBean;
import com.module.cleaner.contract.SpaceListContract;
import com.module.cleaner.presenter.SpaceListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间
 */
public class SpaceListActivity extends MVPBaseActivity<SpaceListPresenter> implements SpaceListContract.View {

    private LQRRecyclerView space_lrv;

    private ConstraintLayout hint_ct;
    private BaseQuickAdapter adapter;

    /**
     * Filled only by onSuccess, and kept as the same object because the adapter holds it.
     */
    private List<ScopeBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.cleaner_activity_space_list;
    }

    @Override
    protected void initBundleData(Intent intent) {
    }

    protected void initView() {
        space_lrv = findViewById(R.id.space_lrv);
        hint_ct = findViewById(R.id.cleaner_fragment_msg_hint);
    }

    protected void initData() {
        // The adapter must be set before the request so that onSuccess can notify it.
        initList();

        mPresenter.getList();
    }

    protected void initList() {
        adapter = new BaseQuickAdapter<ScopeBean.DataBean, BaseViewHolder>(R.layout.cleaner_item_list_space, list) {
            @Override
            protected void convert(BaseViewHolder holder, ScopeBean.DataBean item) {
                // Concatenating with "" turns each field into text, so a null name shows as the
                // text "null".
                holder.setText(R.id.cleaner_item_list_room_name,  item.washRoomName + "");
                holder.setText(R.id.cleaner_item_list_space_name,  item.spaceName + "");
            }
        };
        space_lrv.setAdapter(adapter);
    }


    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(ScopeBean data) {
        list.clear();
        list.addAll(data.data);
        adapter.notifyDataSetChanged();

        // The hint is visible only when zero spaces were returned.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected SpaceListPresenter getPresenter() {
        return new SpaceListPresenter(this);
    }
}
