/*
 * Declares a view with an onSuccess for an int id, an onSuccess for a MsgBean page, and an onError
 * callback.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.MsgBean;

public interface MsgFragmentContract {
    interface View extends BaseView {
        void onSuccess(int id);

        void onSuccess(MsgBean msgBean);

        void onError();
    }

    interface Presenter extends BasePresenter {
    }
}
