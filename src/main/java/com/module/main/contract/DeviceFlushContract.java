/*
 * Declares a presenter call keyed by an integer device id and a view callback that receives a
 * FlushCountBean.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.FlushCountBean;

public interface DeviceFlushContract {
    interface View extends BaseView {
        void onSuccess(FlushCountBean flushCountBean);
    }

    interface Presenter extends BasePresenter {
        void getFlushInfo(int deviceId);
    }
}
