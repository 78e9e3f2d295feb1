/*
 * Edits either a new or an existing washroom/space entry held in one LooBean. A groupId of 0 marks
 * a new entry. For an existing entry, the presenter loads it and setData fills the form. Picker
 * screens started for a result, and a "LooConfig" event, each hand back a replacement bean. The
 * relevant label is refreshed from it. addLoo validates the form, adjusts the room-type marker 4
 * and passes the bean to the presenter. Saving or deleting successfully returns a result to the
 * caller.
 */
package com.module.main.view.activity.loo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.app.BaseApplication;
import com.common.baidu.LocationBean;
import com.common.bean.Event;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.EventBusUtils;
import com.common.util.JumpUtil;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonDialog;
import com.common.view.dialog.CommonLongMenuDialog;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.contract.LooContract;
import com.module.main.presenter.LooPresenter;
import com.module.main.view.activity.space.SpaceSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LooActivity extends MVPBaseActivity<LooPresenter> implements LooContract.View {

    private int spaceId;
    /**
     * This shared bean is replaced whole by each picker result and config event, while the name
     * typed into the form is copied into it only inside addLoo.
     */
    private LooBean loo;
    private LinearLayout loo_layout_top;
    private EditText loo_et_name;
    private ButtonArrow loo_ba_space_type;
    private ButtonArrow loo_ba_space;
    private ButtonArrow loo_ba_location;
    private LinearLayout loo_layout_set;
    private ButtonArrow loo_ba_type;
    private ButtonArrow loo_ba_config;
    private TextView loo_tv_add;
    private LinearLayout loo_ll_del;
    private int spaceType;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo;
    }

    @Override
    protected void initBundleData(Intent intent) {
        spaceId = intent.getIntExtra("key_1", 0);
        // The bean under key_2 must be present, because initData reads loo.groupId straight away.
        loo = (LooBean) intent.getSerializableExtra("key_2");
    }

    @Override
    protected void initView() {
        loo_layout_top = findViewById(R.id.loo_layout_top);
        loo_et_name = findViewById(R.id.loo_et_name);
        loo_ba_space_type = initById(R.id.loo_ba_space_type);
        loo_ba_space = initById(R.id.loo_ba_space);
        loo_ba_location = initById(R.id.loo_ba_location);
        loo_layout_set = findViewById(R.id.loo_layout_set);
        loo_ba_type = initById(R.id.loo_ba_type);
        loo_ba_config = initById(R.id.loo_ba_config);
        loo_tv_add = initById(R.id.loo_tv_add);
        loo_ll_del = initById(R.id.loo_ll_del);
    }

    @Override
    protected void initData() {
        // An existing entry is loaded asynchronously and shown by setData. A new one takes spaceId
        // as its id, shows the form and add button at once, and starts the location SDK.
        if (loo.groupId != 0) {
            mPresenter.getLooInfo(loo.groupId);
        } else {
            loo.id = spaceId;
            loo_layout_top.setVisibility(View.VISIBLE);
            loo_tv_add.setVisibility(View.VISIBLE);
            BaseApplication.getApp().initBaiDuSDK();
        }
        mPresenter.geiPermissions(this);
        // This registration lets onEvent receive config changes; it is undone in onDestroy.
        EventBusUtils.register(this);
    }

    public void setData(LooBean loo) {
        this.loo = loo;
        // spaceId from the launching intent always replaces the id on the loaded bean.
        this.loo.id = spaceId;
        loo_layout_top.setVisibility(View.VISIBLE);
        if (this.loo.groupId != 0) {
            // Only existing entries get the toolbar confirm button and the delete row. New entries
            // save through loo_tv_add instead.
            toolbar.setRightBt(getString(R.string.enter), this);
            loo_ll_del.setVisibility(View.VISIBLE);
            // Example: roomTypes [1, 4] contains 4, which gives spaceType 0 and hides the washroom
            // settings block; [1] gives 1 and shows it.
            spaceType = this.loo.roomTypes.contains(4) ? 0 : 1;
            loo_et_name.setText(this.loo.washRoomName);
            // 0 maps to space and 1 to loo, matching the menu positions in selectSpaceType.
            loo_ba_space_type.setText(spaceType == 0 ? getString(R.string.space) : getString(R.string.loo));
            loo_ba_space.setText(this.loo.spaceName);
            loo_ba_location.setText(this.loo.address);
            loo_layout_set.setVisibility(spaceType == 0 ? View.GONE : View.VISIBLE);
            loo_ba_type.setText(this.loo.roomTypeName);
            setConfig();
        }
    }

    /**
     * Rules are checked in order, so the first match wins. Example: [0, 2] shows all three
     * fixtures because 0 is checked first; [2] shows compartment and sink; [3] shows sink only.
     * roomTypes must not be null here.
     */
    public void setConfig() {
        if (loo.roomTypes.indexOf(0) != -1) {
            loo_ba_config.setText(getString(R.string.loo_compartment) + "/" + getString(R.string.loo_urinal) + "/" + getString(R.string.loo_sink));
        } else if (loo.roomTypes.indexOf(1) != -1 || loo.roomTypes.indexOf(2) != -1) {
            loo_ba_config.setText(getString(R.string.loo_compartment) + "/" + getString(R.string.loo_sink));
        } else {
            loo_ba_config.setText(getString(R.string.loo_sink));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match onClickEvent: 0 washroom type, 1 space, 2 config, 3 location. Cases
        // 0 to 2 replace the whole bean. Case 3 copies only the address onto the current bean.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    loo = (LooBean) data.getSerializableExtra("key_1");
                    loo_ba_type.setText(loo.roomTypeName);
                    break;
                case 1:
                    loo = (LooBean) data.getSerializableExtra("key_1");
                    loo_ba_space.setText(loo.spaceName);
                    break;
                case 2:
                    loo = (LooBean) data.getSerializableExtra("key_1");
                    setConfig();
                    break;
                case 3:
                    LocationBean location = (LocationBean) data.getSerializableExtra("key_1");
                    loo.address = location.address;
                    loo_ba_location.setText(loo.address);
                    break;
            }
        }
    }

    public void selectSpaceType() {
        // The space/loo choice can only be changed for new entries; existing ones keep the type
        // that setData derived.
        if (loo.groupId != 0) return;
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.space));
        list.add(getString(R.string.loo));
        new CommonLongMenuDialog(this, list, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String menu, int position) {
                // The menu position becomes spaceType directly, so the list order must stay space
                // first, loo second.
                spaceType = position;
                loo_ba_space_type.setText(menu);
                loo_layout_set.setVisibility(spaceType == 0 ? View.GONE : View.VISIBLE);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            addLoo();
        } else if (v.getId() == R.id.loo_ba_space_type) {
            selectSpaceType();
        } else if (v.getId() == R.id.loo_ba_space) {
            JumpUtil.toActivityForResult(this, SpaceSelectActivity.class, 1, loo);
        } else if (v.getId() == R.id.loo_ba_location) {
            // The location picker is started with request code 3, which onActivityResult reads as
            // a LocationBean.
            JumpUtil.toActivity(this, "/common/LocationFilter", 3);
        } else if (v.getId() == R.id.loo_ba_type) {
            JumpUtil.toActivityForResult(this, LooTypeActivity.class, 0, loo);
        } else if (v.getId() == R.id.loo_ba_config) {
            // The config screen needs at least one room type, which is chosen first through
            // loo_ba_type.
            if (loo.roomTypes == null || loo.roomTypes.size() == 0) {
                ViewUtils.showMessage(getString(R.string.please_select_washroom_type));
                return;
            }
            JumpUtil.toActivityForResult(this, LooConfigActivity.class, 2, loo);
        } else if (v.getId() == R.id.loo_tv_add) {
            addLoo();
        } else if (v.getId() == R.id.loo_ll_del) {
            delLoo();
        }
    }

    public void addLoo() {
        // Checks run in order, and the first failure shows its message and stops; the washroom
        // type is required only when spaceType is 1.
        if (CheckUtil.checkNull(loo_et_name)) {
            ViewUtils.showMessage(getString(R.string.please_enter_name));
            return;
        }
        loo.washRoomName = loo_et_name.getText().toString();
        if (CheckUtil.checkNull(loo_ba_space_type.getValue())) {
            ViewUtils.showMessage(getString(R.string.please_select_a_type));
            return;
        }
        if (CheckUtil.checkNull(loo_ba_space.getValue())) {
            ViewUtils.showMessage(getString(R.string.please_select_location));
            return;
        }
        if (spaceType == 1 && CheckUtil.checkNull(loo_ba_type.getValue())) {
            ViewUtils.showMessage(getString(R.string.please_select_washroom_type));
            return;
        }
        // The contains check keeps marker 4 from being added twice when the user submits more than
        // once.
        if (loo.groupId == 0 && spaceType == 0 && !loo.roomTypes.contains(4)) {
            loo.roomTypes.add(4);
        }
        // A new entry switched to loo after a space submit drops the space marker again.
        if (loo.groupId == 0 && spaceType == 1) {
            // Integer.valueOf makes List.remove remove the value 4. An int argument would remove
            // by index instead, so [1, 4] would throw rather than become [1].
            loo.roomTypes.remove(Integer.valueOf(4));
        }
        mPresenter.setLoo(loo);
    }

    public void delLoo() {
        new CommonDialog(this, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Deletion uses groupId, which only existing entries have, since the delete
                    // row is shown only in that case.
                    mPresenter.delLoo(loo.groupId);
                }
            }
        }).setTitle(getString(R.string.prompt))
                .setContent(getString(R.string.make_sure_to_delete_the_toilet))
                .setNegativeButton().show();
    }

    /**
     * Delivered on the main thread so the label can be updated directly. The event's action must
     * not be null, since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getAction().equals("LooConfig")) {
            loo = (LooBean) event.getData();
            setConfig();
        }
    }

    @Override
    public void onSuccess(LooBean data) {
        setData(data);
    }

    /**
     * Saving and deleting both end the same way: a result is returned and the screen is closed
     * through JumpUtil.
     */
    @Override
    public void onSuccess() {
        JumpUtil.returnResult(LooActivity.this);
    }

    @Override
    public void onDelSuccess() {
        JumpUtil.returnResult(LooActivity.this);
    }

    @Override
    protected LooPresenter getPresenter() {
        return new LooPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
