/*
 * Pairs an empty presenter type with a view that gets a no-argument success signal after feedback
 * is accepted.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface FeedContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        void onSuccess();
    }
}
