/*
 * Pairs an empty presenter type with a view that is handed the list of DeviceBean records from a
 * successful request.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.user.bean.DeviceBean;

import java.util.List;

public interface DeviceContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        void onSuccess(List<DeviceBean> data);
    }
}
