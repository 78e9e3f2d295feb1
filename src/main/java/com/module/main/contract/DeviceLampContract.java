/*
 * Declares a presenter that looks up a device by number and sends a NearLampPar linkage setting
 * together with a status. The view has two onSuccess overloads, one taking a LampInfoBean and one
 * taking an int status.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.LampInfoBean;
import com.module.main.bean.NearLampPar;

public interface DeviceLampContract {
    interface View extends BaseView {
        void onSuccess(LampInfoBean lampInfoBean);

        void onSuccess(int status);
    }

    interface Presenter extends BasePresenter {
        void getDeviceInfo(String deviceNo);

        void linkSet(int status, NearLampPar nearLampPar);
    }
}
