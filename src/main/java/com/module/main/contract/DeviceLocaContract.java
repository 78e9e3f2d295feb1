/*
 * Declares a presenter call that fetches room layouts for a group id and a view callback that
 * receives them as a list of RoomLayout.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.RoomLayout;

import java.util.List;

public interface DeviceLocaContract {
    interface View extends BaseView {
        void onRoomSuccess(List<RoomLayout> list);
    }

    interface Presenter extends BasePresenter {
        void getRoomLayout(int groupId);
    }
}
