/*
 * Edits a building bean received in the "key_1" extra and submits it through the presenter. The
 * name dialog and the floor dialog each write straight into that bean and into their row labels.
 * The confirm button sends the bean's id, name and floor range as they stand at that moment. When
 * the presenter reports success, the screen either returns a result at once or, if the "key_2"
 * flag was set, first asks whether to go on and add a washroom.
 */
package com.module.main.view.activity.space;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonDialog;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.contract.SpaceContract;
import com.module.main.presenter.SpacePresenter;
import com.module.main.view.activity.loo.LooActivity;
import com.module.main.view.view.MainEditDialog;
import com.module.main.view.view.MainFloorDialog;

/**
 * 建筑物添加/编辑界面
 */
public class BuildingAddActivity extends MVPBaseActivity<SpacePresenter> implements SpaceContract.View {
    private ButtonArrow building_add_ba_name, building_add_ba_layer;
    /**
     * Taken from "key_2" with false as its default; it alone decides which branch onSuccess takes.
     */
    private boolean offerLooAdd;
    private SpaceBean.SpacesBean building;

    /**
     * 加载界面
     */
    @Override
    protected int getLayout() {
        return R.layout.main_activity_building_add;
    }

    @Override
    protected void initBundleData(Intent intent) {
        building = (SpaceBean.SpacesBean) intent.getSerializableExtra("key_1");
        offerLooAdd = intent.getBooleanExtra("key_2", false);

    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        toolbar.setRightBt(getString(R.string.enter), this);
        building_add_ba_name = initById(R.id.building_add_ba_name);
        building_add_ba_layer = initById(R.id.building_add_ba_layer);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @Override
    protected SpacePresenter getPresenter() {
        return new SpacePresenter(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            // Fields the user never edited are sent as the caller supplied them; from
            // BuildingListActivity, for example, only the id is filled in.
            mPresenter.addSpace(building.id + "", building.spaceName, building.minFloor, building.maxFloor);
        } else if (v.getId() == R.id.building_add_ba_name) {
            updateName();
        } else if (v.getId() == R.id.building_add_ba_layer) {
            updateLayer();
        }
    }

    public void updateName() {
        new MainEditDialog(this, new MainEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String input) {
                // When CheckUtil reports the input as empty, a prompt is shown and the existing
                // name and label stay unchanged.
                if (CheckUtil.checkNull(input)) {
                    ViewUtils.showMessage(getString(R.string.please_enter_name));
                } else {
                    building.spaceName = input;
                    building_add_ba_name.setText(building.spaceName);
                }

            }
        }).setTitle(getString(R.string.building_name)).setContent(building.spaceName).setNegativeButton().show();
    }

    public void updateLayer() {
        // The floor dialog opens with the bean's current range, so reopening it starts from the
        // last choice.
        new MainFloorDialog(this, building.minFloor, building.maxFloor, new MainFloorDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, int minFloor, int maxFloor) {
                // The label shows the range as, for example, minFloor 1 and maxFloor 5 giving "1F
                // ~ 5F".
                building_add_ba_layer.setText(minFloor + "F ~ " + maxFloor + "F");
                building.minFloor = minFloor;
                building.maxFloor = maxFloor;

                LogUtils.i(building.minFloor+"--"+building.maxFloor);
            }
        }).show();
    }

    /**
     * Only onSuccess matters on this screen, because it never requests a list.
     */
    @Override
    public void onListSuccess(SpaceBean bean) {

    }

    @Override
    public void onSuccess() {
        // With the flag set, confirming opens LooActivity with the space id saved under "SpaceId"
        // (0 if none is stored) and an empty LooBean; declining returns the result.
        if (offerLooAdd) {
            new CommonDialog(this, new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        //添加公厕
                        JumpUtil.toActivityForResult(BuildingAddActivity.this, LooActivity.class, 0, SPUtils.get("SpaceId", 0), new LooBean());
                        // The screen finishes right after that launch, so it does not wait for
                        // LooActivity's result.
                        finish();
                    } else {
                        JumpUtil.returnResult(BuildingAddActivity.this);
                    }
                }
            }).setTitle("已经成功创建-"+building.spaceName).setContent("您的建筑物中还没有添加空间，是否现在去添加?").setNegativeButton("稍后再说").setPositiveButton("立即设置").setNegativeButton().show();
        } else {
            JumpUtil.returnResult(BuildingAddActivity.this);
        }
    }
}
