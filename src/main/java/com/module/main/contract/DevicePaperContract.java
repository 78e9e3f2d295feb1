/*
 * Declares a presenter lookup by device number and a view callback that receives the resulting
 * DevicePaperBean.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.DevicePaperBean;

public interface DevicePaperContract {
    interface View extends BaseView {
        void onDeviceInfoSuccess(DevicePaperBean paperBean);
    }

    interface Presenter extends BasePresenter {
        void getPaperInfo(String deviceNo);
    }
}
