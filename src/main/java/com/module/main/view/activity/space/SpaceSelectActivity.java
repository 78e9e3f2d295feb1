/*
 * Lets the user pick a space under the parent space passed in the intent: the parent itself, one
 * of its child spaces, or one of their own children. The chosen id and path are written back into
 * that object for the caller. initBundleData must run before initData, because initData reads
 * loo.id to show the parent's name and to ask the presenter for the child list. onListSuccess then
 * fills the list the adapter reads. The group, child and parent-name clicks each set spaceId, a
 * slash-joined spaceName and the adapter's select key, and the toolbar button copies these into
 * loo before returning it.
 */
package com.module.main.view.activity.space;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.SpaceBean;
import com.common.dao.helper.SpaceDaoHelper;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.module.main.R;
import com.module.main.adapter.SpaceSelectAdapter;
import com.module.main.bean.ExpandableMode;
import com.module.main.bean.LooBean;
import com.module.main.contract.SpaceSelectContract;
import com.module.main.presenter.SpaceSelectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间选择
 */
public class SpaceSelectActivity extends MVPBaseActivity<SpaceSelectPresenter> implements SpaceSelectContract.View {

    private ConstraintLayout item_list_cl;
    private TextView item_list_area_name;
    private ImageView view_bt_arrow_arrow;
    private LooBean loo;
    private ExpandableListView expandableListView;
    private SpaceSelectAdapter mSpaceSelectAdapter;
    /**
     * Given to the adapter and filled later by onListSuccess; the group and child positions in the
     * click listeners index into it.
     */
    private final List<ExpandableMode.SonSpacesBeanX> mExpandableModeList = new ArrayList<>();
    /**
     * Holds the pending choice along with spaceName; both reach loo only when the toolbar button
     * is pressed while select is non-empty.
     */
    private int spaceId;
    private String spaceName;


    @Override
    protected int getLayout() {
        return R.layout.main_activity_space_choose;
    }

    @Override
    protected void initBundleData(Intent intent) {
        loo = (LooBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        toolbar.setRightBt(getString(R.string.enter), this);

        item_list_cl = findViewById(R.id.item_list_cl);
        item_list_area_name = initById(R.id.item_list_area_name);
        view_bt_arrow_arrow = findViewById(R.id.view_bt_arrow_arrow);
        expandableListView = findViewById(R.id.expandableListView);
    }

    @Override
    protected void initData() {
        // The parent's name shown here is also the prefix of every spaceName built below, because
        // getSpaceName reads it back from this view.
        item_list_area_name.setText(SpaceDaoHelper.getInstance().getDataById(loo.id).spaceName);
        //二级空间列表
        mPresenter.getSpaceSubList(loo.id);


        mSpaceSelectAdapter = new SpaceSelectAdapter(mExpandableModeList, this);
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(mSpaceSelectAdapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                spaceId = mExpandableModeList.get(groupPosition).id;
                spaceName = getSpaceName() + "/" + mExpandableModeList.get(groupPosition).spaceName;

                // The parent row's arrow goes back to the unselected icon because the choice has
                // moved into the list.
                view_bt_arrow_arrow.setBackgroundResource(R.mipmap.main_ic_select_default);

                // Key format is "g-" for a group, "g-c" for a child and "-" for the parent. For
                // example, tapping child 2 of group 1 gives "1-2" and a spaceName like
                // "Parent/Group/Child".
                mSpaceSelectAdapter.select = groupPosition + "-";
                mSpaceSelectAdapter.notifyDataSetChanged();
                // Returning false lets ExpandableListView handle the click as usual, so a group
                // tap also expands or collapses it.
                return false;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                spaceId = mExpandableModeList.get(groupPosition).sonSpaces.get(childPosition).id;
                spaceName = getSpaceName() + "/" + mExpandableModeList.get(groupPosition).spaceName + "/" + mExpandableModeList.get(groupPosition).sonSpaces.get(childPosition).spaceName;

                view_bt_arrow_arrow.setBackgroundResource(R.mipmap.main_ic_select_default);

                mSpaceSelectAdapter.select = groupPosition + "-" + childPosition;
                mSpaceSelectAdapter.notifyDataSetChanged();
                return false;
            }
        });

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.right_btn) {
            // Nothing has been chosen yet, so the activity closes without changing loo.
            if (TextUtils.isEmpty(mSpaceSelectAdapter.select)) {
                finish();
            } else {
                loo.spaceId = spaceId;
                loo.spaceName = spaceName;
                JumpUtil.returnResult(this, loo);
            }
        } else if (view.getId() == R.id.item_list_area_name) {
            spaceId = loo.id;
            spaceName = getSpaceName();

            view_bt_arrow_arrow.setBackgroundResource(R.mipmap.main_ic_select);

            // "-" is non-empty, so pressing the toolbar button afterwards returns the parent
            // itself, with spaceId equal to loo.id.
            mSpaceSelectAdapter.select = "-";
            mSpaceSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabSuccess(SpaceBean spaceBean) {

    }

    @Override
    public void onListSuccess(List<ExpandableMode> list) {
        if (list != null && list.size() > 0) {
            // Only the first element's sonSpaces are used. They are appended without clearing, and
            // the list row is shown only once data arrives.
            mExpandableModeList.addAll(list.get(0).sonSpaces);
            item_list_cl.setVisibility(View.VISIBLE);
            mSpaceSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the shown text, so it returns the parent's name only after initData has set it.
     */
    public String getSpaceName() {
        return item_list_area_name.getText().toString();
    }

    @Override
    protected SpaceSelectPresenter getPresenter() {
        return new SpaceSelectPresenter(this);
    }
}
