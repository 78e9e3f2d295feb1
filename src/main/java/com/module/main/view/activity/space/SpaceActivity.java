/*
 * Shows the top-level list of projects and lets the user open, create, edit or delete them. It
 * loads with parent id 0 and reloads the same way after every change the presenter reports. Each
 * reload replaces the shared list in place, refreshes the adapter and saves the list through
 * SpaceUtil. Create and edit go to SpaceManageActivity for a result, and deletes go through the
 * presenter. Renames and room counts made in SpaceInfoActivity come back as an Event and patch the
 * matching row without a reload.
 */
package com.module.main.view.activity.space;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.Event;
import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.SpaceUtil;
import com.common.view.dialog.CommonDialog;
import com.common.view.dialog.CommonLongMenuDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.contract.SpaceContract;
import com.module.main.presenter.SpacePresenter;
import com.module.main.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpaceActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * The adapter holds this same instance, so it is only ever cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private final List<SpaceBean.SpacesBean> list = new ArrayList<>();
    private LQRRecyclerView recyclerview;
    private BaseQuickAdapter mBaseQuickAdapter;
    private ConstraintLayout main_space_cl;
    private TextView space_tv_creation;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_space;
    }

    @Override
    protected void initBundleData(Intent it) {

    }

    @Override
    protected void initView() {
        toolbar.setRightBt(R.mipmap.common_ic_add, this);
        recyclerview = findViewById(R.id.recyclerview);
        main_space_cl = findViewById(R.id.main_space_cl);
        space_tv_creation = initById(R.id.space_tv_creation);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "MsgFragment");
        LogUtils.i(intent.toUri(Intent.URI_INTENT_SCHEME));
    }

    @Override
    protected void initData() {
        register(this);
        // Parent id 0 is the same root parent that SpaceManageActivity passes when it adds a
        // project, so only top-level projects are requested.
        mPresenter.getSpaceList(0);

        //初始化项目布局
        recyclerview.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<SpaceBean.SpacesBean, BaseViewHolder>(R.layout.main_item_list_space, list) {
            @Override
            protected void convert(BaseViewHolder helper, SpaceBean.SpacesBean item) {
                helper.setText(R.id.item_list_area_name, item.spaceName);
                // roomCount is turned into a string before formatting, so the space_number
                // template receives text: a roomCount of 3 is filled in as "3".
                helper.setText(R.id.item_list_area_tv_number, String.format(getString(R.string.space_number), item.roomCount + ""));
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
        JumpUtil.toActivity(this, SpaceInfoActivity.class, list.get(position));
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        List<String> menu = new ArrayList<>();
        menu.add(getString(R.string.modify));
        menu.add(getString(R.string.del));
        new CommonLongMenuDialog(this, menu, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String value, int index) {
                if (index == 0) {
                    // Request code 1 marks an edit and 0 a create (see newSpace); onActivityResult
                    // reloads for either code.
                    JumpUtil.toActivityForResult(SpaceActivity.this, SpaceManageActivity.class, 1, list.get(position));
                } else if (index == 1) {
                    delSpace(position);
                }
                dialog.dismiss();
            }
        }).show();
        // Consumed, so releasing does not also click the row.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from create or edit triggers a reload; a cancelled editor leaves
        // the list unchanged.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            mPresenter.getSpaceList(0);
        }
    }

    //新建项目
    public void newSpace() {
        JumpUtil.toActivityForResult(this, SpaceManageActivity.class, 0);
    }

    //删除项目
    public void delSpace(final int position) {
        new CommonDialog(this, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The row is looked up by the captured position when the user confirms, not
                    // when the menu opens.
                    mPresenter.delSpace(list.get(position).id);
                }
            }
        }).setTitle(getString(R.string.prompt)).setContent(getString(R.string.confirm_delete)).setNegativeButton().show();
    }

    @Override
    public void onSuccess() {
        // Called after a successful delete; reloading the root list replaces the row instead of
        // removing it locally.
        mPresenter.getSpaceList(0);
    }

    @Override
    public void onListSuccess(SpaceBean bean) {
        list.clear();
        list.addAll(bean.spaces);
        mBaseQuickAdapter.notifyDataSetChanged();
        // The empty-state layout is visible only when the server returns no projects, and hidden
        // otherwise.
        main_space_cl.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // Saves the same list the screen now shows, after each successful load.
        SpaceUtil.saveSpace(list);
    }

    @Override
    protected void onClickEvent(View v) {
        // The in-layout creation button and the toolbar add button both start a new project.
        if (v.getId() == R.id.space_tv_creation || v.getId() == R.id.right_btn) {
            newSpace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // The event data is cast without a check, so any Event posted to this subscriber must
        // carry a SpacesBean. SpaceInfoActivity posts its edited project here.
        SpaceBean.SpacesBean refreshBean = (SpaceBean.SpacesBean) event.getData();
        for (SpaceBean.SpacesBean item : list) {
            // Ids are compared, not objects, because the sender holds its own deserialized copy of
            // the project. Only the first match is patched, and the loop stops there.
            if (item.id == refreshBean.id) {
                item.spaceName = refreshBean.spaceName;
                item.roomCount = refreshBean.roomCount;

                mBaseQuickAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initData, so the activity stops receiving events once it is
        // destroyed.
        unregister(this);
    }
}
