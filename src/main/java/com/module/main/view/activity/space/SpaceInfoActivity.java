/*
 * Shows one project's name and address, with counts of its rooms and of its child spaces, taken
 * from one list request for the project's id. The two count buttons open the room and floor list
 * screens for a result, and each result updates its count. Room count changes and renames are
 * posted as an Event carrying the edited project, so the top-level project list can update its
 * row.
 */
package com.module.main.view.activity.space;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.Event;
import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.button.ButtonArrow;
import com.module.main.R;
import com.module.main.contract.SpaceContract;
import com.module.main.presenter.SpacePresenter;
import com.module.main.view.view.MainEditDialog;

//空间信息界面
public class SpaceInfoActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View {
    /**
     * A deserialized copy of the project, passed in as "key_1". It is changed in place on rename
     * and room count change, then posted in Events.
     */
    SpaceBean.SpacesBean building;
    ButtonArrow space_info_ba_wash;
    ButtonArrow space_info_ba_building;
    TextView space_info_tv_name;
    TextView space_info_tv_address;
    ConstraintLayout space_info_layout_top;   //布局

    @Override
    protected int getLayout() {
        return R.layout.main_activity_space_info;
    }

    @Override
    protected void initBundleData(Intent it) {
        building = (SpaceBean.SpacesBean) it.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        toolbar.setTitle(building.spaceName);
        space_info_layout_top = initById(R.id.space_info_layout_top);
        space_info_tv_name = findViewById(R.id.space_info_tv_name);
        space_info_tv_address = findViewById(R.id.space_info_tv_address);
        space_info_ba_wash = initById(R.id.space_info_ba_wash);
        space_info_ba_building = initById(R.id.space_info_ba_building);
    }

    @Override
    protected void initData() {
        // The counts arrive in onListSuccess; the name and address are filled in right away from
        // the passed-in project.
        mPresenter.getSpaceList(building.id);
        space_info_tv_name.setText(building.spaceName);
        space_info_tv_address.setText(building.address);
    }

    @Override
    protected SpacePresenter getPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // The room list returns its new count as "key_1", with a default of 0 if it is
                // missing. The count is stored on the project before posting, so the list screen
                // gets the updated number.
                building.roomCount = data.getIntExtra("key_1", 0);
                sendEvent(new Event<>("", building));
                space_info_ba_wash.setText(building.roomCount + "");
            } else if (requestCode == 1) {
                // Only the label changes for the floor count; it is not stored on the project or
                // posted, so other screens are not told.
                space_info_ba_building.setText(data.getIntExtra("key_1", 0) + "");
            }
        }
    }

    //修改名称
    public void updateSpace() {
        new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String value) {
                // The name is changed locally before the request is sent, so onSuccess can post
                // and show it. If the request fails, the local copy keeps the new name anyway.
                building.spaceName = value;
                mPresenter.updateSpace(building.id + "", value);
            }
        }).setTitle(getString(R.string.project_name)).setContent(building.spaceName).setNegativeButton().show();
    }

    @Override
    public void onSuccess() {
        sendEvent(new Event<>("", building));
        toolbar.setTitle(building.spaceName);
        space_info_tv_name.setText(building.spaceName);
    }

    @Override
    public void onListSuccess(SpaceBean bean) {
        // Both counts are list sizes from the same reply: the rooms and the child spaces of this
        // project.
        space_info_ba_wash.setText(bean.rooms.size() + "");
        space_info_ba_building.setText(bean.spaces.size() + "");
    }

    @Override
    protected void onClickEvent(View v) {
        // Clicks on the top header layout are ignored; only the two count buttons navigate.
        if (v.getId() != R.id.space_info_layout_top) {
            if (v.getId() == R.id.space_info_ba_wash) {
                //洗衣房
                JumpUtil.toActivityForResult(this, LooListActivity.class, 0, building);
            } else if (v.getId() == R.id.space_info_ba_building) {
                //楼层
                JumpUtil.toActivityForResult(this, BuildingListActivity.class, 1, building);
            }
        }
    }
}
