/*
 * Declares a view that receives a list of HelpBean entries. The presenter adds no methods to
 * BasePresenter.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.HelpBean;

import java.util.List;

public interface DeviceHelpContract {
    interface View extends BaseView {
        void onSuccess(List<HelpBean> list);
    }

    interface Presenter extends BasePresenter {
    }
}
