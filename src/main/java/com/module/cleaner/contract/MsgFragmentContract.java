/*
 * View receives one MsgBean page from getNoticeList, or onError when the request fails or the
 * server reports failure.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.cleaner.bean.MsgBean;

public interface MsgFragmentContract {

    interface View extends BaseView {

        void onSuccess(MsgBean bean);

        void onError();

    }

    interface Presenter extends BasePresenter {

    }
}
