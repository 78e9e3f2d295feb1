/*
 * Declares a view with two onSuccess overloads, one taking a FlushBean and one taking no argument.
 * The presenter adds nothing.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.FlushBean;

public interface FlushSetContract {
    interface View extends BaseView {
        void onSuccess(FlushBean flushBean);

        void onSuccess();
    }

    interface Presenter extends BasePresenter {
    }
}
