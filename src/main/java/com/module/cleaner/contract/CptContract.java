/*
 * View receives one CptInfo detail; the presenter interface adds nothing beyond BasePresenter.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.CptInfo;

public interface CptContract {

    interface View extends BaseView {

        void onSuccess(CptInfo bean);

    }

    interface Presenter extends BasePresenter {

    }
}
