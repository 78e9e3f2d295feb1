/*
 * Empty view and presenter pair; MainActPresenter uses only the view's context.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface MainActContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
