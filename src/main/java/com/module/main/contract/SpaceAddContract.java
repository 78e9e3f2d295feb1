/*
 * Declares presenter calls that add a space under a parent id or update a space by its id, with
 * all values, including coordinates, passed as strings. The view has one success callback.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface SpaceAddContract {
    interface View extends BaseView {
        void onSuccess();
    }

    interface Presenter extends BasePresenter {
        void addSpace(String parentId, String name, String address, String longitude, String latitude);

        void updateSpace(String id, String name, String address, String longitude, String latitude);
    }
}
