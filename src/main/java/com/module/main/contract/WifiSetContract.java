/*
 * Declares a presenter lookup by device number and a view callback that receives the resulting
 * DeviceSetInfo.
 */
package com.module.main.contract;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface WifiSetContract {
    interface View extends BaseView {
        void onDeviceSuccess(DeviceSetInfo deviceSetInfo);
    }

    interface Presenter extends BasePresenter {
        void getDeviceInfo(String deviceNo);
    }
}
