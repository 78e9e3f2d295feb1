/*
 * Declares a presenter that lists linkages for an integer device id and sends a NearLampPar
 * setting. The view has two onSuccess overloads: one receives the list, and one takes no argument.
 */
package com.module.main.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.LinkageListBean;
import com.module.main.bean.NearLampPar;

import java.util.List;

public interface DeviceLinkageContract {
    interface View extends BaseView {
        void onSuccess(List<LinkageListBean> list);

        void onSuccess();
    }

    interface Presenter extends BasePresenter {
        void getLinkList(int deviceId);

        void linkSet(NearLampPar nearLampPar);
    }
}
