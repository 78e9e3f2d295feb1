/*
 * Edits a project's name and location and saves it as a new project or an update. It is in create
 * mode when no "key_1" extra is passed, and edit mode when a project is passed. The name comes
 * from a text dialog, and the location from a picker screen whose result replaces the whole
 * location object. Saving checks that both name and address are filled in, then calls the
 * presenter; on success the screen hands back to its caller, which reloads its list.
 */
package com.module.main.view.activity.space;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.baidu.LocationBean;
import com.common.bean.SpaceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.JumpUtil;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.module.main.R;
import com.module.main.contract.SpaceAddContract;
import com.module.main.presenter.SpaceAddPresenter;
import com.module.main.view.view.MainEditDialog;

//新增/修改项目-编辑
public class SpaceManageActivity extends MVPBaseActivity<SpaceAddPresenter> implements SpaceAddContract.View {
    /**
     * Null in create mode; its id picks update instead of add when saving.
     */
    private SpaceBean.SpacesBean building;
    private ButtonArrow space_add_bt_name;  //名字
    private ButtonArrow space_add_bt_location;   //位置
    private TextView space_tv_creation;   //按钮

    /**
     * Starts empty so a new project cannot be saved until a location is picked. In edit mode it is
     * filled from the passed-in project.
     */
    private LocationBean locationBean = new LocationBean(); //位置对象

    @Override
    protected int getLayout() {
        return R.layout.main_activity_space_manage;
    }

    @Override
    protected void initBundleData(Intent it) {
        building = (SpaceBean.SpacesBean) it.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        space_add_bt_name = initById(R.id.space_add_bt_name);
        space_add_bt_location = initById(R.id.space_add_bt_location);
        space_tv_creation = initById(R.id.space_tv_creation);
    }

    @Override
    protected void initData() {
        if (building != null) {
            space_add_bt_name.setText(setString(building.spaceName));
            space_add_bt_location.setText(setString(building.address));
            locationBean.address = setString(building.address);
            locationBean.longitude = building.lng;
            locationBean.latitude = building.lat;
        }
    }

    @Override
    protected SpaceAddPresenter getPresenter() {
        return new SpaceAddPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:   //我的位置
                    // The picker's result replaces the whole object, so address and coordinates
                    // always come from the same pick.
                    locationBean = (LocationBean) data.getSerializableExtra("key_1");
                    space_add_bt_location.setText(locationBean.address);
                    break;
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.space_add_bt_name) {   //名称
            String edit = setString(space_add_bt_name.getValue().getText().toString());
            new MainEditDialog(this, false, new MainEditDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, String value) {
                    // The dialog stays open on an empty name, because dismiss is reached only
                    // after a name passes the check.
                    if (CheckUtil.checkNull(value)) {
                        ViewUtils.showMessage(getString(R.string.please_enter_name));
                        return;
                    }
                    space_add_bt_name.setText(value);
                    dialog.dismiss();
                }
            }).setTitle(getString(R.string.project_name)).setContent(edit).setNegativeButton().show();
        } else if (v.getId() == R.id.space_add_bt_location) {   //位置
            // Request code 0 is the only one onActivityResult handles, so the picked location is
            // applied only for this request.
            JumpUtil.toActivity(this, "/common/LocationFilter", 0);
        } else if (v.getId() == R.id.space_tv_creation) {   //完成
            String name = space_add_bt_name.getValue().getText().toString();
            if (CheckUtil.checkNull(name)) {
                ViewUtils.showMessage(getString(R.string.please_enter_name));
                return;
            }
            // The address alone is checked; the coordinates are sent as they are in the location
            // object.
            if (TextUtils.isEmpty(locationBean.address)) {
                ViewUtils.showMessage("请选择项目位置");  //提示
                return;
            }
            //新增
            //修改
            if (building == null) {
                // A parent id of "0" creates a top-level project, the same root that SpaceActivity
                // lists.
                mPresenter.addSpace("0", name,  locationBean.address, locationBean.longitude, locationBean.latitude);
            } else {
                mPresenter.updateSpace(building.id + "", name, locationBean.address, locationBean.longitude, locationBean.latitude);
            }
        }
    }

    @Override
    public void onSuccess() {
        // Called after either an add or an update, so both modes return to the caller the same
        // way.
        JumpUtil.returnResult(this);
    }
}
