/*
 * Pairs a view that receives daily consumption entries and chart data with a presenter. The
 * presenter declares no methods beyond those of BasePresenter.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.ConsumeBean;
import com.module.main.bean.ConsumeDay;

import java.util.List;

public interface ConsumeFragmentContract {
    interface View extends BaseView {
        void getConsumeDay(List<ConsumeDay> consumeDayList);

        /**
         * The categoryId is handed back together with the list.
         */
        void getConsumeChart(int categoryId, List<ConsumeBean> consList);
    }

    interface Presenter extends BasePresenter {
    }
}
