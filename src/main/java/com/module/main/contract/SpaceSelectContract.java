/*
 * Declares a view that receives a list of ExpandableMode entries and a SpaceBean for tabs. The
 * presenter adds nothing.
 */
package com.module.main.contract;

import com.common.bean.SpaceBean;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.ExpandableMode;

import java.util.List;

public interface SpaceSelectContract {
    interface View extends BaseView {
        void onListSuccess(List<ExpandableMode> list);

        void onTabSuccess(SpaceBean spaceBean);
    }

    interface Presenter extends BasePresenter {
    }
}
