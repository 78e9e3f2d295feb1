/*
 * Declares a presenter that loads child spaces by parent id, adds a space, pages the home list by
 * index and searches by key. The view has result callbacks, including one that receives a
 * MainBean, plus a search-state setter and an error callback.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.MainBean;

public interface MainFragmentContract {
    interface View extends BaseView {

        void onNewSuccess();

        void onSuccess(MainBean mainBean);

        void onSpaceSuccess();

        void setSearch(boolean search);

        void onError();

    }

    interface Presenter extends BasePresenter {
        void getSpaceList(int parentId);

        void addSpace(String id, String name, int floor);

        void getHomeList(int pageIndex);

        void getSearchList(String key);
    }
}
