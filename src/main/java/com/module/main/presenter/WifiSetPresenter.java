/*
 * Fetches the settings of one device, identified by its device number, for a WifiSetContract view.
 * A successful response passes its DeviceSetInfo to onDeviceSuccess. A failed response shows the
 * server's message, and a transport error is ignored.
 */
package com.module.main.presenter;

import com.common.bean.DeviceSetInfo;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.contract.WifiSetContract;

public class WifiSetPresenter implements WifiSetContract.Presenter {

    WifiSetContract.View view;

    public WifiSetPresenter(WifiSetContract.View view) {
        this.view = view;
    }

    /**
     * 获取设备信息
     */
    @Override
    public void getDeviceInfo(String deviceNo) {
        HttpRequest.getInstance().getAsync("Device/GetDeviceSetting?deviceNo="+deviceNo, new HttpCallback<BaseResponse<DeviceSetInfo>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceSetInfo> response) {
                if (response.isSuccess()) {
                    view.onDeviceSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {}
        }, view.getContext(), false);
    }
}
