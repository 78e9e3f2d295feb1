/*
 * Declares a presenter that reads device info, gates, device type, verification data and loo info.
 * It can also update or delete a DeviceSetInfo, with a clear flag on delete, and send a FlushPar
 * linkage. The lookups use different keys: getDeviceInfo takes a group id and a device number,
 * getLooInfo takes an integer device id, and the others take a device number. The view has one
 * callback for each result. It includes two onSuccess overloads, one with no argument and one
 * taking a FlushBean, and an implementer must provide both.
 */
package com.module.main.contract;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.DeviceVerify;
import com.module.main.bean.FlushBean;
import com.module.main.bean.FlushPar;
import com.module.main.bean.GateBean;

import java.util.List;

public interface DeviceSetContract {
    interface View extends BaseView {
        void onGateSuccess(List<GateBean> list);

        void onProductSuccess(DeviceProduct deviceProduct);

        void onUpdateSuccess();

        void onDeviceInfoSuccess(DeviceSetInfo deviceSetInfo);

        void onSuccess();

        void onVerifySuccess(DeviceVerify deviceVerify);

        void onDelSuccess();

        void onSuccess(FlushBean flushBean);

    }

    interface Presenter extends BasePresenter {
        void getDeviceInfo(int groupId, String deviceNo);

        void getGateList(int groupId);

        void getDeviceType(String deviceNo);

        void deviceUpdate(DeviceSetInfo deviceSet);

        void getDeviceVerify(String deviceNo);

        void dveiceDel(DeviceSetInfo deviceSet, boolean isClear);

        void getLooInfo(int deviceId);

        void linkSet(FlushPar flushPar);
    }
}
