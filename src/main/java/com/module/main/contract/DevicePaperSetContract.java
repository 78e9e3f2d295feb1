/*
 * Adds a paperSet call that takes a PaperSetPar to the paper lookup by device number. The view has
 * a no-argument onSuccess alongside the DevicePaperBean callback.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.DevicePaperBean;
import com.module.main.bean.PaperSetPar;

public interface DevicePaperSetContract {
    interface View extends BaseView {
        void onSuccess();

        void onDeviceInfoSuccess(DevicePaperBean paperBean);
    }

    interface Presenter extends BasePresenter {
        void getPaperInfo(String deviceNo);

        void paperSet(PaperSetPar paperSetPar);
    }
}
