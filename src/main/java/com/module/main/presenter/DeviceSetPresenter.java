/*
 * Drives the device-settings screen. It loads a device's stored settings, then its gateway list
 * and product type, and lets the view save changes, delete the device, read its verification
 * record, and read or send flush configuration. getDeviceInfo is the entry point that chains the
 * other two loads, so every successful settings read triggers them. The remaining calls are
 * separate requests the view starts itself. Successful results go to view callbacks, and most
 * failed responses show the server's message.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.bean.DeviceSetInfo;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.DeviceProduct;
import com.module.main.bean.DeviceVerify;
import com.module.main.bean.FlushBean;
import com.module.main.bean.FlushPar;
import com.module.main.bean.GateBean;
import com.module.main.contract.DeviceSetContract;

import java.util.List;

public class DeviceSetPresenter implements DeviceSetContract.Presenter {

    /**
     * The view receives every result and supplies the context for each request; it is set once in
     * the constructor.
     */
    DeviceSetContract.View view;

    public DeviceSetPresenter(DeviceSetContract.View view) {
        this.view = view;
    }


    /**
     * groupId is not sent with the settings request; it is only forwarded to getGateList once the
     * settings arrive.
     */
    @Override
    public void getDeviceInfo(int groupId, String deviceNo) {
        HttpRequest.getInstance().getAsync("Device/GetDeviceSetting?deviceNo=" + deviceNo, new HttpCallback<BaseResponse<DeviceSetInfo>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceSetInfo> response) {

                if (response.isSuccess()) {
                    // The view receives the settings before the follow-up requests start, so
                    // onDeviceInfoSuccess runs ahead of onGateSuccess and onProductSuccess, and
                    // those two may arrive in either order. If the settings request fails, neither
                    // follow-up is made.
                    view.onDeviceInfoSuccess(response.getData());
                    getGateList(groupId);
                    getDeviceType(deviceNo);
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
    public void getDeviceType(String deviceNo) {
        // Uses the same ProductNaming endpoint as DeviceAddPresenter.getDeviceProduct, keyed by
        // deviceNo.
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
        }, view.getContext(), false);
    }

    @Override
    public void deviceUpdate(DeviceSetInfo deviceSet) {

        // The body is built by hand, so only these six fields are sent. Two keys differ from the
        // field names: gatewayId goes out as gateWayId and washRoomInnerId as washroomInnerId.
        // Renaming a key here changes what the server receives.
        JSONObject par = new JSONObject();
        par.put("deviceNo", deviceSet.deviceNo);
        par.put("gateWayId", deviceSet.gatewayId);
        par.put("deviceName", deviceSet.deviceName);
        par.put("categoryId", deviceSet.categoryId);
        par.put("washRoomId", deviceSet.washRoomId);
        par.put("washroomInnerId", deviceSet.washRoomInnerId);

        HttpRequest.getInstance().postAsync("Device/ModifyGatewayDevice", par.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                if (response.isSuccess()) {
                    view.onUpdateSuccess();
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
    public void getDeviceVerify(String deviceNo) {
        // Fetches the verification record of deviceNo and passes it to onVerifySuccess.
        HttpRequest.getInstance().getAsync("Device/GetDeviceVerify?deviceNo=" + deviceNo, new HttpCallback<BaseResponse<DeviceVerify>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceVerify> response) {

                if (response.isSuccess()) {
                    view.onVerifySuccess(response.getData());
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
    public void dveiceDel(DeviceSetInfo deviceSet, boolean isClear) {
        // Deletion is keyed by the numeric id of the settings object, not by its deviceNo, and
        // isClear is sent beside it as clearData.
        JSONObject par = new JSONObject();
        par.put("DeviceId", deviceSet.id);
        par.put("clearData", isClear);
        HttpRequest.getInstance().postAsync("Device/DeleteGatewayDevice", par.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                if (response.isSuccess()) {
                    view.onDelSuccess();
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
    public void getLooInfo(int deviceId) {
        HttpRequest.getInstance().getAsync("v2/Device/Config?deviceId=" + deviceId, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                // Only a successful response is parsed; any other response makes no view callback
                // and shows no message.
                if (response.isSuccess()) {
                    // the config arrives as a JSON string inside the response data
                    view.onSuccess(JSON.parseObject(response.getData(), FlushBean.class));
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }

    @Override
    public void linkSet(FlushPar flushPar) {

        // fastjson serializes FlushPar as the body for the same SendSet endpoint the lamp, linkage
        // and paper presenters use. A bare onSuccess confirms the write.
        HttpRequest.getInstance().postAsync("v2/Device/SendSet", JSON.toJSONString(flushPar), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                if (response.isSuccess()) {
                    view.onSuccess();
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }
}
