/*
 * Defines a view with two overloaded success callbacks: one takes a page of ReportBean.DataBean
 * items, the other the id of a handled feedback entry.
 */
package com.module.user.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.user.bean.ReportBean;

import java.util.List;

public interface UserReportContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

        void onSuccess(List<ReportBean.DataBean> data);

        void onSuccess(int feedbackId);
    }
}
