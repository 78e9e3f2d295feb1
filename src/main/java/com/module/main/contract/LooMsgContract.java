/*
 * Declares a view with two onSuccess overloads: one takes an int id, and one takes a page of
 * messages as a MsgBean.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.MsgBean;

public interface LooMsgContract {
    interface View extends BaseView {
        void onSuccess(int id);

        void onSuccess(MsgBean msgBean);
    }

    interface Presenter extends BasePresenter {
    }
}
