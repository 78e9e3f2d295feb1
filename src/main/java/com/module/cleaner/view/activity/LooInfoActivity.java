/*
 * Shows a washroom or space detail screen listing events, devices and compartments for one group,
 * all fetched through the presenter. The group id and space type come from the launching intent.
 * initData sets the title, builds the tabs and adapters, then requests the room list and all three
 * lists with type -1. Each presenter callback refills its backing list in place and notifies its
 * adapter, because the adapters were built on those same list objects. The room popup and the
 * refresh button re-run getLooInfo with the picked room's washRoomType, using menuId as the shared
 * selection index.
 */
package com.module.cleaner.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.bean.DeviceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.JumpUtil;
import com.common.view.dialog.CommonPopupWindow;
import com.common.view.recyclerview.LQRRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.module.cleaner.R;
import com.module.cleaner.adapter.CptMultiAdapter;
import com.module.cleaner.adapter.DeviceMultiAdapter;
import com.module.cleaner.adapter.EventMultiAdapter;
import com.module.cleaner.bean.CptBean;
import com.module.cleaner.bean.RoomBean;
import com.module.cleaner.contract.LooInfoContract;
import com.module.cleaner.presenter.LooInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗手间设备详情数据
 */
public class LooInfoActivity extends MVPBaseActivity<LooInfoPresenter> implements LooInfoContract.View {

    RelativeLayout left_btn;

    RelativeLayout right_btn;

    RelativeLayout right_btn_refresh;

    TextView tv_title;

    /**
     * Rooms from getRoomList. Index 0 of this list lines up with popup entry 0, which loads
     * unfiltered data instead of using that room's type.
     */
    private List<RoomBean> room = new ArrayList<>();
    /**
     * These lists are handed to the adapters once and are then only cleared and refilled, never
     * reassigned, so the adapters always show current data.
     */
    private List<DeviceBean> eventList = new ArrayList<>();
    private List<DeviceBean> deviceList = new ArrayList<>();
    private List<CptBean> cptList = new ArrayList<>();

    private LinearLayout loo_info_layout_event, hint_layout;

    private LQRRecyclerView loo_info_lrv_event, loo_info_lrv_device, loo_info_lrv_cpt;

    private TextView loo_info_tv_device_hint;
    private TabLayout tab_layout;

    private DeviceMultiAdapter deviceMultiAdapter;
    private EventMultiAdapter eventMultiAdapter;
    private CptMultiAdapter cptMultiAdapter;

    private int groupId;

    /**
     * Read from intent extra key_2. The value 0 selects the space layout (space title, device hint
     * label); any other value selects the washroom layout and shows the tab bar.
     */
    private int spaceType;

    /**
     * Index of the selected tab: 0 for devices, 1 for compartments. It starts at 0, so setHint
     * checks the device list until a tab is clicked.
     */
    private int tabPosition;
    /**
     * Index into room of the popup entry last picked. The initial value 0 means no filter, and the
     * value is handed to each new popup.
     */
    private int menuId;

    @Override
    protected int getLayout() {
        return R.layout.cleaner_activity_loo_info;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // A missing extra defaults to 0, so without key_2 the screen behaves as a space rather
        // than a washroom.
        groupId = intent.getIntExtra("key_1", 0);
        spaceType = intent.getIntExtra("key_2", 0);
    }

    @Override
    protected void initView() {
        left_btn = initById(R.id.left_btn);
        tv_title = findViewById(R.id.tv_title);
        right_btn_refresh = initById(R.id.right_btn_scan);
        right_btn = initById(R.id.right_btn);
        loo_info_layout_event = findViewById(R.id.loo_info_layout_event);
        loo_info_lrv_event = findViewById(R.id.loo_info_lrv_event);

        loo_info_tv_device_hint = findViewById(R.id.loo_info_tv_device_hint);
        tab_layout = findViewById(R.id.tab_layout);

        loo_info_lrv_device = findViewById(R.id.loo_info_lrv_device);
        loo_info_lrv_cpt = findViewById(R.id.loo_info_lrv_cpt);
        hint_layout = findViewById(R.id.hint_layout);
    }

    @Override
    protected void initData() {
        if (spaceType == 0) {
            tv_title.setText("空间详情");
        } else {
            tv_title.setText("洗手间详情");
            tab_layout.setVisibility(View.VISIBLE);
        }
        // Tabs and adapters must exist before the requests below, because the success callbacks
        // call notifyDataSetChanged and setHint on them.
        initTab();
        eventList();
        deviceList();
        cptList();
        mPresenter.getRoomList(groupId);

        // -1 asks for unfiltered data. This is the same value the popup's first entry and the
        // refresh button use when menuId is 0.
        getLooInfo(-1);
    }

    /**
     * Fires three separate requests with the same group and type. Each result arrives in its own
     * callback, so the lists may update in any order.
     */
    public void getLooInfo(int type) {

        mPresenter.getEventList(groupId, type);
        mPresenter.getDeviceList(groupId, type);
        mPresenter.getCptList(groupId, type);
    }

    protected void initTab() {
        tab_layout.addTab(tab_layout.newTab().setText("设备信息"));
        tab_layout.addTab(tab_layout.newTab().setText("隔间信息"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Only one of the device and compartment lists is visible at a time. The hint is
                // recomputed because the two lists can differ in emptiness.
                loo_info_lrv_device.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                loo_info_lrv_cpt.setVisibility(tabPosition == 0 ? View.GONE : View.VISIBLE);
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

    /**
     * Shows the empty hint when the current tab's list is empty. For example, tab 1 with zero
     * compartments shows the hint even if devices exist.
     */
    public void setHint() {
        if (tabPosition == 0) {
            hint_layout.setVisibility(deviceList.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            hint_layout.setVisibility(cptList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    protected void eventList() {
        eventMultiAdapter = new EventMultiAdapter(eventList);
        loo_info_lrv_event.setAdapter(eventMultiAdapter);
    }

    protected void deviceList() {
        deviceMultiAdapter = new DeviceMultiAdapter(deviceList);
        loo_info_lrv_device.setAdapter(deviceMultiAdapter);
        deviceMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens device detail with the group id, the space type and the tapped device's
                // deviceNo, which is read from deviceList by adapter position.
                JumpUtil.toActivity(LooInfoActivity.this, DeviceInfoActivity.class, groupId, deviceList.get(position).deviceNo, spaceType);
            }
        });
    }

    protected void cptList() {
        cptMultiAdapter = new CptMultiAdapter(cptList);
        loo_info_lrv_cpt.setAdapter(cptMultiAdapter);
        cptMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens compartment detail with the tapped entry's washroomInnerId and
                // washRoomType.
                JumpUtil.toActivity(LooInfoActivity.this, CptInfoActivity.class, cptList.get(position).washroomInnerId, cptList.get(position).washRoomType);
            }
        });
    }

    /**
     * Builds the menu labels from room in order, so popup position n maps to room.get(n).
     */
    public void showPopupWindow() {
        List<String> name = new ArrayList<>();
        for (RoomBean bean : room) {
            name.add(bean.washRoomName);
        }
        CommonPopupWindow win = new CommonPopupWindow(LooInfoActivity.this,
                name,
                menuId,
                new CommonPopupWindow.OnPopupListener() {
                    @Override
                    public void onClick(int position) {
                        menuId = position;
                        if (menuId == 0) {
                            getLooInfo(-1);
                        } else {
                            // For example, position 2 reloads all three lists filtered by
                            // room.get(2).washRoomType.
                            getLooInfo(room.get(position).washRoomType);
                        }
                    }
                });

        win.showPopupWindow(right_btn);

    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(List<RoomBean> room) {
        // Appends rather than replaces. getRoomList is called only in initData, so the list is
        // filled once per screen.
        this.room.addAll(room);
    }

    @Override
    public void onEventSuccess(List<DeviceBean> result) {
        eventList.clear();
        eventList.addAll(result);
        eventMultiAdapter.notifyDataSetChanged();

        // The whole event section is hidden when there are no events.
        loo_info_layout_event.setVisibility(eventList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDeviceSuccess(List<DeviceBean> result) {
        deviceList.clear();
        deviceList.addAll(result);
        deviceMultiAdapter.notifyDataSetChanged();
        if (spaceType == 0) {
            // Only on space screens: the device hint label appears when at least one device
            // exists.
            loo_info_tv_device_hint.setVisibility(deviceList.size() == 0 ? View.GONE : View.VISIBLE);
        }
        setHint();
    }

    @Override
    public void onCptSuccess(List<CptBean> result) {
        cptList.clear();
        cptList.addAll(result);
        cptMultiAdapter.notifyDataSetChanged();
        setHint();
    }


    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();

        } else if (view.getId() == R.id.right_btn_scan) {
            // Refresh repeats the current popup selection. menuId 0 reloads everything; any other
            // value reloads with that room's type.
            if (menuId == 0) {
                getLooInfo(-1);
            } else {
                getLooInfo(room.get(menuId).washRoomType);
            }
            // The message is shown right after the requests are sent, before any result arrives.
            showMessage("刷新成功");
        } else if (view.getId() == R.id.right_btn) {
            showPopupWindow();
        }
    }

    @Override
    protected LooInfoPresenter getPresenter() {
        return new LooInfoPresenter(this);
    }
}
