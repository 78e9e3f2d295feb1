/*
 * Declares a presenter that requests permissions through a FragmentActivity and that reads, saves
 * or deletes a LooBean keyed by group id. The view has a callback for each of these outcomes.
 */
package com.module.main.contract;

import androidx.fragment.app.FragmentActivity;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.LooBean;

public interface LooContract {
    interface View extends BaseView {
        void onSuccess(LooBean looBean);

        void onSuccess();

        void onDelSuccess();
    }

    interface Presenter extends BasePresenter {
        void geiPermissions(FragmentActivity context);

        void getLooInfo(int groupId);

        void setLoo(LooBean looBean);

        void delLoo(int groupId);
    }
}
