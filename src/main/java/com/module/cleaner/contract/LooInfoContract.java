/*
 * View side of LooInfoPresenter, with one callback each for rooms, events, devices and components.
 * onError is shared by the device and component requests, so the call alone does not say which of
 * them failed.
 */
package com.module.cleaner.contract;

import com.common.bean.DeviceBean;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.CptBean;
import com.module.cleaner.bean.RoomBean;

import java.util.List;

public interface LooInfoContract {

    interface View extends BaseView {

        void onSuccess(List<RoomBean> beans);

        void onEventSuccess(List<DeviceBean> beans);

        void onDeviceSuccess(List<DeviceBean> beans);

        void onCptSuccess(List<CptBean> beans);

        void onError();

    }

    interface Presenter extends BasePresenter {

    }
}
