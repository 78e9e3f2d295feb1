/*
 * View callbacks for the three device requests made by DeviceInfoPresenter: settings, the group's
 * gateways and the verify flag. When started from getDeviceInfo, onGateSuccess follows
 * onDeviceInfoSuccess.
 */
package com.module.cleaner.contract;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.DeviceVerify;
import com.module.cleaner.bean.GateBean;

import java.util.List;

public interface DeviceInfoContract {

    interface View extends BaseView {

        void onDeviceInfoSuccess(DeviceSetInfo bean);

        void onGateSuccess(List<GateBean> beans);

        void onVerifySuccess(DeviceVerify bean);
    }

    interface Presenter extends BasePresenter {

    }
}
