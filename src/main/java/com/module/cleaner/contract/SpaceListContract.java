/*
 * View receives one paged ScopeBean; the presenter interface adds nothing beyond BasePresenter.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.ScopeBean;

public interface SpaceListContract {

    interface View extends BaseView {

        void onSuccess(ScopeBean bean);

    }

    interface Presenter extends BasePresenter {

    }
}
