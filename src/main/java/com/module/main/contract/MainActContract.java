/*
 * Declares a presenter that requests permissions through a FragmentActivity and uploads a push
 * token. The view adds nothing to BaseView.
 */
package com.module.main.contract;

import androidx.fragment.app.FragmentActivity;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface MainActContract {
    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter {
        void geiPermissions(FragmentActivity context);

        void uploadPushToken();
    }
}
