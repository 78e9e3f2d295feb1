/*
 * View has two onSuccess overloads, told apart by argument type: UserBean comes from getUserInfo
 * and HomeNumberBean from getAppletHome.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.HomeNumberBean;
import com.module.cleaner.bean.UserBean;

public interface MeFragmentContract {

    interface View extends BaseView {

        void onSuccess(UserBean bean);

        void onSuccess(HomeNumberBean bean);

    }

    interface Presenter extends BasePresenter {

    }
}
