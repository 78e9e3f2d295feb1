/*
 * Declares a view callback that receives LooDetails. The presenter adds nothing to BasePresenter.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.LooDetails;

public interface LooStateContract {
    interface View extends BaseView {
        void onSuccess(LooDetails looDetails);
    }

    interface Presenter extends BasePresenter {
    }
}
