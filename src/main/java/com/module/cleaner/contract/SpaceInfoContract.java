/*
 * Empty view and presenter pair that adds nothing to BaseView or BasePresenter.
 */
package com.module.cleaner.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface SpaceInfoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
