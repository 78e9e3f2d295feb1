/*
 * Backs the add-device flow: looks up a scanned device's product, lists the gateways of a group,
 * reads a device's stored settings and posts the scanned device to be added. Each call is a
 * separate asynchronous request through the HttpRequest singleton, and no state is shared between
 * calls apart from the view. Successes go to a matching view callback, and failed responses show
 * the server's message through ViewUtils.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.common.bean.DeviceSetInfo;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.GateBean;
import com.module.main.contract.DeviceAddContract;
import com.module.main.util.DeviceScan;

import java.util.List;

public class DeviceAddPresenter implements DeviceAddContract.Presenter {

    DeviceAddContract.View view;

    public DeviceAddPresenter(DeviceAddContract.View view) {
        this.view = view;
    }


    /**
     * groupId is not part of this request; only deviceNo is sent, as a query value.
     */
    @Override
    public void getDeviceProduct(int groupId, String deviceNo) {

        HttpRequest.getInstance().getAsync("Device/ProductNaming?deviceNo=" + deviceNo, new HttpCallback<BaseResponse<DeviceProduct>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceProduct> response) {

                if (response.isSuccess()) {
                    view.onProductSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), true);
    }

    @Override
    public void getGateList(int groupId) {
        // Gateways are requested per group, and the whole list goes to onGateSuccess as returned.
        HttpRequest.getInstance().getAsync("Device/GetGateways?groupId=" + groupId, new HttpCallback<BaseResponse<List<GateBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GateBean>> response) {

                if (response.isSuccess()) {
                    view.onGateSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }


    @Override
    public void getDeviceInfo(String deviceNo) {
        // Reads the stored settings of deviceNo; DeviceSetPresenter.getDeviceInfo uses the same
        // endpoint.
        HttpRequest.getInstance().getAsync("Device/GetDeviceSetting?deviceNo=" + deviceNo, new HttpCallback<BaseResponse<DeviceSetInfo>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceSetInfo> response) {

                if (response.isSuccess()) {
                    view.onDeviceSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }


    @Override
    public void deviceAdd(DeviceScan deviceScan) {

        // fastjson serializes the whole DeviceScan object as the POST body, so its field names
        // become the JSON keys. The reply's string data is not read, and onAddSuccess carries
        // nothing.
        HttpRequest.getInstance().postAsync("Device/ScanAddDevice", JSON.toJSONString(deviceScan), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                if (response.isSuccess()) {
                    view.onAddSuccess();
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), true);
    }

}
