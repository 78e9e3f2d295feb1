/*
 * The presenter declares loaders for gate lists by group id, product data by group id and device
 * number, and device info by number. It also declares a call that submits a DeviceScan. The view
 * declares one callback for each kind of result, including a no-argument callback for the add.
 */
package com.module.main.contract;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.GateBean;
import com.module.main.util.DeviceScan;

import java.util.List;

public interface DeviceAddContract {
    interface View extends BaseView {
        void onGateSuccess(List<GateBean> list);

        void onProductSuccess(DeviceProduct deviceProduct);

        void onAddSuccess();

        void onDeviceSuccess(DeviceSetInfo deviceSetInfo);
    }

    interface Presenter extends BasePresenter {
        void getDeviceProduct(int groupId, String deviceNo);

        void getGateList(int groupId);

        void getDeviceInfo(String deviceNo);

        void deviceAdd(DeviceScan deviceScan);
    }
}
