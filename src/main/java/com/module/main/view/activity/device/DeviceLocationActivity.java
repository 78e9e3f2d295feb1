/*
 * Edits the washroom type and inner room of the DeviceSetInfo passed in by the caller, changing
 * that object in place and returning it from the toolbar's right button. initData fills both rows
 * from the incoming values and requests the room layout for groupId. onRoomSuccess stores the
 * layout and reveals the room section. Picking a type sets the washroom fields and clears the
 * inner room. The inner room list is then limited to the chosen type's inner rooms.
 */
package com.module.main.view.activity.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.common.util.JumpUtil;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonLongMenuDialog;
import com.module.main.R;
import com.module.main.bean.RoomLayout;
import com.module.main.contract.DeviceLocaContract;
import com.module.main.presenter.DeviceLocaPresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceLocationActivity extends MVPBaseActivity<DeviceLocaPresenter> implements DeviceLocaContract.View {

    private DeviceSetInfo deviceInfo;
    private LinearLayout device_set_layout_room;
    private ButtonArrow device_set_ba_roomType, device_set_ba_location;

    /**
     * Filled by onRoomSuccess; until then the type menu has no entries.
     */
    private List<RoomLayout> RoomLayoutList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_location;
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.right_btn) {
            // Returns deviceInfo as it stands, including when nothing was changed.
            JumpUtil.returnResult(this, deviceInfo);

        } else if (view.getId() == R.id.device_set_ba_roomType) {
            setRoomType();

        } else if (view.getId() == R.id.device_set_ba_location) {
            // An inner room can only be chosen after a type, because its list depends on
            // washRoomType.
            if (CheckUtil.checkNull(device_set_ba_roomType.getValue())) {
                ViewUtils.showMessage(getString(R.string.please_select_washroom_type));
                return;
            }
            setRoomLocation();
        }
    }

    @Override
    protected DeviceLocaPresenter getPresenter() {
        return new DeviceLocaPresenter(this);
    }

    @Override
    protected void initBundleData(Intent intent) {
        // key_1 is also the key DeviceAddActivity reads the returned object from.
        deviceInfo = (DeviceSetInfo) intent.getSerializableExtra("key_1");
    }


    @Override
    protected void initView() {
        toolbar.setRightBt(getString(R.string.enter), this);
        device_set_layout_room = initById(R.id.device_set_layout_room);
        device_set_ba_roomType = initById(R.id.device_set_ba_roomType);
        device_set_ba_location = initById(R.id.device_set_ba_location);
    }

    @Override
    protected void initData() {
        device_set_ba_roomType.setText(setString(deviceInfo.washRoomTypeName));
        device_set_ba_location.setText(setString(deviceInfo.washRoomInnerName));

        // The room section becomes visible only when this request succeeds.
        mPresenter.getRoomLayout(deviceInfo.groupId);
    }

    /**************************************************************
     ***                  选择房间类型
     *************************************************************/
    public void setRoomType() {
        List<String> mListMenu = new ArrayList<>();
        for (RoomLayout layout : RoomLayoutList) {
            mListMenu.add(layout.roomTypeName);
        }
        CommonLongMenuDialog roomLongMenuDialog = new CommonLongMenuDialog(this, mListMenu, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String menuString, int position) {
                device_set_ba_roomType.setText(menuString);
                // Menu positions follow RoomLayoutList order; the inner room is cleared so one
                // from a different type is not returned.
                deviceInfo.washRoomId = RoomLayoutList.get(position).washRoomId;
                deviceInfo.washRoomType = RoomLayoutList.get(position).roomType;
                deviceInfo.washRoomTypeName = RoomLayoutList.get(position).roomTypeName;
                deviceInfo.washRoomInnerName = "";
                deviceInfo.washRoomInnerId = 0;
                device_set_ba_location.setText("");

                dialog.dismiss();
            }
        });
        roomLongMenuDialog.show();
    }

    public void setRoomLocation() {
        //查询二级房间
        List<RoomLayout.WashRoomInnersBean> washRoomInners = new ArrayList<>();
        for (RoomLayout layout : RoomLayoutList) {
            // Only the first layout with a matching roomType is used; with no match the menu is
            // empty.
            if (deviceInfo.washRoomType == layout.roomType) {
                washRoomInners.addAll(layout.washRoomInners);
                break;
            }
        }

        List<String> mListMenu = new ArrayList<>();
        for (RoomLayout.WashRoomInnersBean inner : washRoomInners) {
            mListMenu.add(inner.washRoomInnerName);
        }
        CommonLongMenuDialog roomLongMenuDialog = new CommonLongMenuDialog(this, mListMenu, new CommonLongMenuDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String menuString, int position) {
                device_set_ba_location.setText(menuString);
                deviceInfo.washRoomInnerName = menuString;
                // The position indexes washRoomInners, which is built in the same order as the
                // menu.
                deviceInfo.washRoomInnerId = washRoomInners.get(position).washRoomInnerId;
                dialog.dismiss();
            }
        });
        roomLongMenuDialog.show();
    }

    //获取房间布局
    @Override
    public void onRoomSuccess(List<RoomLayout> RoomLayoutList) {
        // Appends, so a repeated callback would duplicate menu entries.
        this.RoomLayoutList.addAll(RoomLayoutList);
        device_set_layout_room.setVisibility(View.VISIBLE);
    }

}
