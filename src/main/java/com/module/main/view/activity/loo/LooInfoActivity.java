/*
 * Shows the devices of one group and, when spaceType is non-zero, its compartments too, split by
 * room-type tabs. The intent supplies the group id, space type and title. initData wires
 * pull-to-refresh and registers for bus events. It then requests the device list alone or,
 * otherwise, the room list, whose tabs then trigger the device and compartment requests. Presenter
 * callbacks refill the shared room, deviceList and cptList fields in place, notify the adapters
 * and recompute the empty hint through setHint. Pull-to-refresh, room-type tab changes, a
 * RESULT_OK with request code 0 and any bus Event reload through getLooInfo, the last two only
 * when groupId is non-zero.
 */
package com.module.main.view.activity.loo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.bean.DeviceBean;
import com.common.bean.Event;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.util.SortUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.module.cleaner.adapter.CptMultiAdapter;
import com.module.cleaner.adapter.DeviceMultiAdapter;
import com.module.cleaner.bean.CptBean;
import com.module.cleaner.bean.RoomBean;
import com.module.cleaner.contract.LooInfoContract;
import com.module.cleaner.presenter.LooInfoPresenter;
import com.module.cleaner.view.activity.CptInfoActivity;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.view.activity.device.set.DeviceSetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 马桶组信息
 */
public class LooInfoActivity extends MVPBaseActivity<LooInfoPresenter> implements LooInfoContract.View {

    SmartRefreshLayout refreshLayout;
    private RelativeLayout left_btn;//返回键
    private TextView tv_title;//标题
    private RelativeLayout right_btn_scan;//右边按钮
    private RelativeLayout right_btn;//右边按钮

    private TextView loo_info_tv_white;
    private TabLayout tab_layout;
    private TabLayout tab_layout_type;
    private LQRRecyclerView loo_info_lrv_device;
    private LQRRecyclerView loo_info_lrv_cpt;

    private int spaceType;
    public String washRoomName;
    private int groupId;
    private int roomTypePosition;
    private int infoTabPosition;
    private List<RoomBean> room = new ArrayList<>();
    private List<DeviceBean> deviceList = new ArrayList<>();
    private List<CptBean> cptList = new ArrayList<>();
    private CptMultiAdapter cptMultiAdapter;
    private DeviceMultiAdapter deviceMultiAdapter;

    private LinearLayout hint_layout;
    private TextView hint_layout_tv_add;
    private int menuId;

    /**
     * @return 返回该Activity对应的布局id
     */

    @Override
    protected int getLayout() {
        // From Lollipop on, content is laid out behind a transparent status bar; older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            changStatusIconCollor(false);
        }
        return R.layout.main_activity_loo_info;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // All three extras are optional. A missing group id reads as 0, which makes update() skip
        // every reload, and a missing space type reads as 0, the device-only mode.
        groupId = intent.getIntExtra("key_1", 0);
        spaceType = intent.getIntExtra("key_2", 0);
        washRoomName = intent.getStringExtra("key_3");
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        left_btn = initById(R.id.left_btn);
        tv_title = findViewById(R.id.tv_title);
        right_btn_scan = initById(R.id.right_btn_scan);
        right_btn = initById(R.id.right_btn);

        loo_info_tv_white = findViewById(R.id.loo_info_tv_white);
        tab_layout = findViewById(R.id.tab_layout);
        tab_layout_type = findViewById(R.id.tab_layout_type);
        loo_info_lrv_device = findViewById(R.id.loo_info_lrv_device);
        loo_info_lrv_cpt = findViewById(R.id.loo_info_lrv_cpt);

        hint_layout = findViewById(R.id.hint_layout);
        hint_layout_tv_add = initById(R.id.hint_layout_tv_add);
    }

    @Override
    protected void initData() {
        tv_title.setText(washRoomName);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With spaceType 0 there are no room types, so -1 is sent, as it is while no rooms
                // are loaded. Otherwise the selected room tab's type is used.
                getLooInfo(spaceType == 0 || room.isEmpty() ? -1 : room.get(roomTypePosition).washRoomType);
            }
        });
        // Only pull-down refresh is used; the lists are loaded whole, never paged.
        refreshLayout.setEnableLoadMore(false);
        // Subscribes this activity so onMessageEvent receives bus events; it is paired with
        // unregister(this) in onDestroy.
        register(this);

        // With spaceType 0 no tabs or compartment adapter are set up, and getLooInfo never asks
        // for compartments in that mode.
        if (spaceType == 0) {
            initDeviceList();
            mPresenter.getDeviceList(groupId, -1);
        } else {
            // The room tabs are filled in onSuccess once this reply arrives. initTab adds the type
            // listener before any room tab exists, so when TabLayout selects the first added tab,
            // onTabSelected fires and makes the first device and compartment request for that room
            // type.
            mPresenter.getRoomList(groupId);
            initTab();
            initDeviceList();
            initCptList();
        }
    }

    protected void initTab() {
        loo_info_tv_white.setVisibility(View.VISIBLE);
        tab_layout.setVisibility(View.VISIBLE);
        tab_layout_type.setVisibility(View.VISIBLE);

        // These two tabs are added before the listener below, so the automatic selection of the
        // first tab does not reach it; infoTabPosition starts at 0, which already matches that
        // device tab.
        tab_layout.addTab(tab_layout.newTab().setText("设备信息"));
        tab_layout.addTab(tab_layout.newTab().setText("隔间信息"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                infoTabPosition = tab.getPosition();
                // Exactly one of the two lists is visible: position 0 shows devices, any other
                // position compartments.
                loo_info_lrv_device.setVisibility(infoTabPosition == 0 ? View.VISIBLE : View.GONE);
                loo_info_lrv_cpt.setVisibility(infoTabPosition == 0 ? View.GONE : View.VISIBLE);
                setHint();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tab_layout_type.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                roomTypePosition = tab.getPosition();
                // The tab index equals the index into room, because onSuccess adds one tab per
                // sorted room entry in list order.
                int type = room.get(roomTypePosition).washRoomType;
                getLooInfo(type);
                setHint();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    protected void initDeviceList() {
        deviceMultiAdapter = new DeviceMultiAdapter(deviceList);
        loo_info_lrv_device.setAdapter(deviceMultiAdapter);
        deviceMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 0 brings a RESULT_OK back to onActivityResult, which reloads the
                // lists; the group id, device number and space type go along as extras.
                JumpUtil.toActivityForResult(LooInfoActivity.this, DeviceSetActivity.class,
                        0, groupId, deviceList.get(position).deviceNo, spaceType);
            }
        });
    }

    protected void initCptList() {
        cptMultiAdapter = new CptMultiAdapter(cptList);
        loo_info_lrv_cpt.setAdapter(cptMultiAdapter);
        cptMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Started without a request code, so returning from compartment details does not
                // reload this screen by itself.
                JumpUtil.toActivity(LooInfoActivity.this, CptInfoActivity.class, cptList.get(position).washroomInnerId, cptList.get(position).washRoomType);
            }
        });
    }

    /**
     * 获取马桶组信息
     *
     * @param type 洗手间类型，-1 表示不区分
     */
    public void getLooInfo(int type) {
        // Devices are always requested; compartments only outside device-only mode, where
        // cptMultiAdapter exists for onCptSuccess to update.
        mPresenter.getDeviceList(groupId, type);
        if (spaceType != 0) {
            mPresenter.getCptList(groupId, type);
        }
    }

    /**
     * Counts only the list of the visible tab, so an empty compartment list shows the hint even
     * when devices exist. The add button appears only on the empty device tab. With spaceType 0,
     * infoTabPosition stays 0.
     */
    public void setHint() {
        int size_cpt = 0;
        int size_device = 0;
        if (infoTabPosition == 0) {
            size_device = deviceList.size();
        } else {
            size_cpt = cptList.size();
        }
        // Only one of the two counts is ever non-zero. Example: on the compartment tab with 3
        // devices and 0 compartments the sum is 0, so the hint shows, while the add button stays
        // hidden because the tab is not 0.
        hint_layout.setVisibility((size_device + size_cpt) == 0 ? View.VISIBLE : View.GONE);
        hint_layout_tv_add.setVisibility(infoTabPosition == 0 && size_device == 0 ? View.VISIBLE : View.GONE);
    }

    public void toLoo(int groupId) {
        LooBean bean = new LooBean();
        bean.groupId = groupId;
        // Uses the same request code 0 as device settings, so a RESULT_OK from that screen also
        // reloads this one; the space id comes from preferences, 0 if unset.
        JumpUtil.toActivityForResult(LooInfoActivity.this, LooActivity.class, 0, SPUtils.get("SpaceId", 0), bean);
    }

    @Override
    public void onSuccess(List<RoomBean> data) {
        // The first entry of the reply is dropped before any tab is built, and the passed list
        // itself is changed.
        data.remove(0);
        room.addAll(data);
        // Sorting by washRoomType ascending fixes tab order: rooms with types 3 and 1 give tab 0
        // type 1 and tab 1 type 3.
        SortUtil.sort(room, "washRoomType", "asc");
        for (RoomBean bean:room){
            tab_layout_type.addTab(tab_layout_type.newTab().setText(bean.washRoomName));
        }
    }

    @Override
    public void onDeviceSuccess(List<DeviceBean> data) {
        // Cleared and refilled rather than replaced, since deviceMultiAdapter holds this same list
        // instance.
        deviceList.clear();
        deviceList.addAll(data);
        deviceMultiAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation after 200 ms; the compartment reply does the same.
        refreshLayout.finishRefresh(200);

        setHint();
    }

    @Override
    public void onCptSuccess(List<CptBean> data) {
        // Same in-place refill as the device list, because cptMultiAdapter shares cptList.
        cptList.clear();
        cptList.addAll(data);
        cptMultiAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(200);

        setHint();
    }

    @Override
    public void onError() {
        // A failed request only stops the refresh animation; the lists and hint keep their
        // previous content.
        refreshLayout.finishRefresh(200);
    }

    @Override
    public void onEventSuccess(List<DeviceBean> data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled, the code used for both device settings and the group
        // screen opened by toLoo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    update();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Any Event triggers a reload; its content is not inspected.
        update();
    }

    public void update() {
        if (groupId != 0) {
            // Same choice as pull-to-refresh: -1 in device-only mode or before rooms load,
            // otherwise the selected tab's type.
            int roomType = spaceType == 0 || room.isEmpty() ? -1 : room.get(roomTypePosition).washRoomType;
            getLooInfo(roomType);
            setHint();
        }
    }

    //动态权限
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted, false if
        // any is refused.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {//已授权
                            Map<String, Object> map = new HashMap<>();
                            map.put("groupId", groupId);
                            map.put("spaceType", spaceType);
                            // The scanner route receives the group id and space type in a map.
                            JumpUtil.toActivity(LooInfoActivity.this, "/scan/CaptureActivity", map, 0);
                        } else {//被拒绝
                            showMessage("权限被拒绝");
                        }
                    }
                });
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();
        } else if (view.getId() == R.id.right_btn_scan
                || view.getId() == R.id.hint_layout_tv_add) {
            // The scan button and the hint's add button both go through the permission request
            // before scanning.
            requestPermissions();
        } else if (view.getId() == R.id.right_btn) {
            toLoo(groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    @Override
    protected LooInfoPresenter getPresenter() {
        return new LooInfoPresenter(this);
    }
}
