/*
 * Lists the buildings under a parent space received in the "key_1" extra, showing each building's
 * name and floor count. A tap opens SpaceChildActivity, and a long press offers rename or delete
 * through the presenter. The add button opens BuildingAddActivity with a fresh bean that carries
 * only the parent's id. A reload is triggered by presenter success or by RESULT_OK for request
 * code 0. onListSuccess replaces the list contents in place and shows the empty hint when nothing
 * is left. Back returns the building count as the result.
 */
package com.module.main.view.activity.space;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.dialog.CommonDialog;
import com.common.view.dialog.CommonLongMenuDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.contract.SpaceContract;
import com.module.main.presenter.SpacePresenter;
import com.module.main.view.view.MainEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 建筑物列表界面
 */
public class BuildingListActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private LQRRecyclerView recyclerview;
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * The adapter holds this same list instance, so onListSuccess refills it in place rather than
     * assigning a new list.
     */
    private final List<SpaceBean.SpacesBean> list = new ArrayList<>();
    private ConstraintLayout hint_ct;
    private SpaceBean.SpacesBean building;

    /**
     * 加载界面
     */
    @Override
    protected int getLayout() {
        return R.layout.main_activity_building_list;
    }

    @Override
    protected void initBundleData(Intent intent) {
        building = (SpaceBean.SpacesBean) intent.getSerializableExtra("key_1");
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // The left button is routed through onClickEvent, so the toolbar back arrow also reaches
        // the overridden onBackPressed and returns the count.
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
        recyclerview.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<SpaceBean.SpacesBean, BaseViewHolder>(R.layout.main_item_list_building, list) {
            @Override
            protected void convert(BaseViewHolder holder, SpaceBean.SpacesBean item) {
                holder.setText(R.id.item_list_building_name, item.spaceName);
                // The second text is the floor count with "层" appended; for example, 6 gives "6层".
                holder.setText(R.id.item_list_building_tv_, item.floorCount + "层");
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(this);
        mBaseQuickAdapter.setOnItemLongClickListener(this);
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
            SpaceBean.SpacesBean newBuilding = new SpaceBean.SpacesBean();
            // Only the parent id is copied, so the name and floor range are blank until they are
            // set on the add screen; request code 0 makes a successful return trigger a reload.
            newBuilding.id = building.id;
            JumpUtil.toActivityForResult(BuildingListActivity.this, BuildingAddActivity.class, 0, newBuilding ,0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses request code 0, the same code as the add button, so RESULT_OK from the child screen
        // also triggers a reload.
        JumpUtil.toActivityForResult(BuildingListActivity.this, SpaceChildActivity.class, 0, list.get(position));
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.modify));
        names.add(getString(R.string.del));
        new CommonLongMenuDialog(BuildingListActivity.this, names, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String value, int index) {
                // Menu index 0 matches the first name added, modify, and index 1 matches delete;
                // the dialog is dismissed in either case.
                if (index == 0) {
                    updateSpace(position);
                } else if (index == 1) {
                    delSpace(position);
                }
                dialog.dismiss();
            }
        }).show();
        // Returning true consumes the long press, so releasing does not also click the row.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0 with RESULT_OK triggers a reload; a cancelled screen leaves the list
        // as it was.
        if (resultCode == RESULT_OK && requestCode == 0) {
            mPresenter.getSpaceList(building.id);
        }
    }


    public void updateSpace(int position) {
        new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String input) {
                // Sends the row's id as a string with the new name; the list is refreshed when
                // onSuccess fires.
                mPresenter.updateSpace(list.get(position).id + "", input);
            }
        }).setTitle(getString(R.string.modify_name)).setContent(list.get(position).spaceName).setNegativeButton().show();
    }

    /**
     * 删除空间
     */
    public void delSpace(int position) {
        new CommonDialog(this, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The delete request is sent only after the user confirms; cancelling does
                    // nothing.
                    mPresenter.delSpace(list.get(position).id);
                }
            }
        }).setTitle(getString(R.string.prompt)).setContent(getString(R.string.confirm_delete)).setNegativeButton().show();
    }

    @Override
    public void onListSuccess(SpaceBean bean) {
        // The list is cleared before the add, so each response replaces the rows instead of
        // appending to them.
        list.clear();
        list.addAll(bean.spaces);
        mBaseQuickAdapter.notifyDataSetChanged();

        // The hint is shown only when the response holds no buildings; otherwise it is hidden.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess() {
        //刷新数据
        mPresenter.getSpaceList(building.id);
    }

    @Override
    public void onBackPressed() {
        // The default back behavior is replaced: the screen returns the list size through
        // JumpUtil, so three buildings give a result of 3.
        JumpUtil.returnResult(this, list.size());
    }
}
