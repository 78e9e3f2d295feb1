/*
 * Declares a presenter that loads user info and home counts. The view has two onSuccess overloads,
 * one taking a UserBean and one taking a HomeNumberBean.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.HomeNumberBean;
import com.module.main.bean.UserBean;

public interface MeFragmentContract {
    interface View extends BaseView {
        void onSuccess(HomeNumberBean homeNumberBean);

        void onSuccess(UserBean userBean);
    }

    interface Presenter extends BasePresenter {
        void getUserInfo();

        void getAppletHome();
    }
}
