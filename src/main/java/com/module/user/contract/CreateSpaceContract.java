/*
 * Pairs an empty presenter type with a view that is told, without data, once the space list has
 * been refreshed and saved.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface CreateSpaceContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        void onSpaceSuccess();
    }
}
