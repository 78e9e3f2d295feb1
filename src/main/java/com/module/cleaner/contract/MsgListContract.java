/*
 * View receives one MsgListBean page; its presenter declares nothing beyond BasePresenter.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.MsgListBean;

public interface MsgListContract {

    interface View extends BaseView {

        void onSuccess(MsgListBean bean);

    }

    interface Presenter extends BasePresenter {

    }
}
