/*
 * Declares one presenter call that takes a device number and one view callback that receives a
 * DeviceAirBean.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.DeviceAirBean;

public interface DeviceAirContract {
    interface View extends BaseView {
        void onSuccess(DeviceAirBean deviceAirBean);
    }

    interface Presenter extends BasePresenter {
        void getAirInfo(String deviceNo);
    }
}
