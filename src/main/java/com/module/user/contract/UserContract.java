/*
 * Pairs an empty presenter type with a view that receives a URL string after a successful upload.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface UserContract {
    interface Presenter extends BasePresenter {


    }

    interface View extends BaseView {
        void onSuccess(String url);
    }
}
