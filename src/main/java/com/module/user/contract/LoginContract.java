/*
 * Defines a view that supplies the typed account and password and gets a no-argument callback once
 * login fully completes.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        /**
         * Read both when the login request is built and again when the user record is saved.
         */
        String getAccount();

        String getPwd();

        void onSuccess();
    }
}
