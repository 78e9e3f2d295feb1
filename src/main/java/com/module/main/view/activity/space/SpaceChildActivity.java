/*
 * Lists the child spaces under one parent space that arrives as the "key_1" extra. Children can be
 * added, renamed or deleted through edit and confirm dialogs. Every successful change makes the
 * presenter call onSuccess, which reloads the children of the same parent. Leaving the screen,
 * whether by system back or the toolbar back button, returns the parent id to the caller.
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

//空间无限极
public class SpaceChildActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private final List<SpaceBean.SpacesBean> list = new ArrayList<>();
    private LQRRecyclerView recyclerview;
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * The parent whose children are listed. It is read from the intent before initView uses its
     * name, so starting this activity without the extra fails at startup.
     */
    private SpaceBean.SpacesBean building;
    private ConstraintLayout hint_ct;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_space_list;
    }

    @Override
    protected void initBundleData(Intent it) {
        building = (SpaceBean.SpacesBean) it.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        toolbar.setTitle(building.spaceName);
        toolbar.left_btn.setOnClickListener(this);
        toolbar.setRightBt(R.mipmap.common_ic_add, this);
        recyclerview = findViewById(R.id.recyclerview);
        hint_ct = findViewById(R.id.hint_ct);
    }

    @Override
    protected void initData() {
        // An id of -1 means there is no saved parent yet, so nothing is requested and the list
        // starts empty. The adapter is still attached so later loads can fill it.
        if (building.id != -1) {
            mPresenter.getSpaceList(building.id);
        }
        //初始化项目布局
        recyclerview.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<SpaceBean.SpacesBean, BaseViewHolder>(R.layout.main_item_list_space_child, list) {
            @Override
            protected void convert(BaseViewHolder helper, SpaceBean.SpacesBean item) {
                helper.setText(R.id.item_list_area_name, item.spaceName);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The same modify and delete menu as the top-level list, but here an edit renames the item
        // inline rather than opening an editor screen.
        menuDialog(position);
        // Consumed, so releasing does not also click the row.
        return true;
    }

    public void menuDialog(final int position) {
        List<String> menu = new ArrayList<>();
        menu.add(getString(R.string.modify));
        menu.add(getString(R.string.del));
        new CommonLongMenuDialog(this, menu, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String value, int index) {
                if (index == 0) {
                    updateSpace(position);
                } else if (index == 1) {
                    delSpace(position);
                }
                dialog.dismiss();
            }
        }).show();
    }

    public void updateSpace(final int position) {
        new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String edit) {
                // The id goes to the presenter as a string. The dialog text is sent as entered,
                // and the visible row changes only when onSuccess reloads the list.
                mPresenter.updateSpace(list.get(position).id + "", edit);
            }
        }).setTitle(getString(R.string.modify_name)).setContent(list.get(position).spaceName).setNegativeButton().show();
    }

    //删除
    public void delSpace(final int position) {
        new CommonDialog(this, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The item at the captured position is read when the user confirms. The list
                    // itself is updated only by the reload in onSuccess.
                    mPresenter.delSpace(list.get(position).id);
                }
            }
        }).setTitle(getString(R.string.prompt)).setContent(getString(R.string.confirm_delete)).setNegativeButton().show();
    }

    @Override
    public void onSuccess() {
        // Add, rename and delete all end here, and each reloads the children of the same parent
        // rather than editing the list locally.
        mPresenter.getSpaceList(building.id);
    }

    @Override
    public void onListSuccess(SpaceBean bean) {
        list.clear();
        list.addAll(bean.spaces);
        mBaseQuickAdapter.notifyDataSetChanged();
        // The hint layout is shown only when this parent has no children.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void buildingAdd() {
        new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String edit) {
                // The new space is created under this parent's id; the two zero arguments are
                // passed as they stand for every child added here.
                mPresenter.addSpace(building.id + "", edit, 0, 0);
            }
        }).setTitle("添加楼层").setNegativeButton().show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the caller always gets the parent id back. super
        // is not called here.
        JumpUtil.returnResult(this, building.id);
    }

    @Override
    protected void onClickEvent(View v) {
        // The toolbar back button is wired in initView to run the same path as the system back
        // key.
        if (v.getId() == R.id.left_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.space_tv_creation || v.getId() == R.id.right_btn) {
            buildingAdd();
        }
    }
}
