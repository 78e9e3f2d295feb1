/*
 * Defines a view that exposes old, new and repeated-new password text, plus a no-argument success
 * callback.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface PwdContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        String getOldPwd();

        String getNewPwd();

        String getNewPwdNext();

        void onSuccess();
    }
}
