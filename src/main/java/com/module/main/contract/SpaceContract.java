/*
 * Declares a presenter that loads spaces by an integer parent id. The view receives either a
 * SpaceBean or a bare success callback.
 */
package com.module.main.contract;

import com.common.bean.SpaceBean;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface SpaceContract {
    interface View extends BaseView {

        void onListSuccess(SpaceBean orgBeans);

        void onSuccess();
    }

    interface Presenter extends BasePresenter {
        void getSpaceList(int parentId);
    }
}
