/*
 * Pairs an empty presenter type with a view that receives an UpgradeBean once an update check
 * succeeds.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.user.bean.UpgradeBean;

public interface AboutContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        void onSuccess(UpgradeBean upgradeBean);
    }
}
