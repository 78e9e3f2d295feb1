/*
 * View receives one MainBean page from getHomeList, or onError when the request fails or the
 * server reports failure.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.MainBean;

public interface MainFragmentContract {

    interface View extends BaseView {

        void onSuccess(MainBean bean);

        void onError();

    }

    interface Presenter extends BasePresenter {

    }
}
