/*
 * Loads one device's settings, the gateways of its group and the device's verify flag for one
 * view. getDeviceInfo chains into getGateList only after the settings arrive successfully, so on
 * that path the view gets onDeviceInfoSuccess before onGateSuccess. getDeviceVerify runs on its
 * own. A response with a server-reported failure shows the server message instead of calling the
 * view.
 */
package com.module.cleaner.presenter;

import com.common.bean.DeviceSetInfo;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.cleaner.bean.DeviceVerify;
import com.module.cleaner.bean.GateBean;
import com.module.cleaner.contract.DeviceInfoContract;

import java.util.List;

public class DeviceInfoPresenter implements DeviceInfoContract.Presenter {

    private DeviceInfoContract.View view;

    public DeviceInfoPresenter(DeviceInfoContract.View view) {
        this.view = view;
    }

    /**
     * groupId is not part of this query and is only forwarded to getGateList. deviceNo is appended
     * as is, so AB-01 yields Device/GetDeviceSetting?deviceNo=AB-01.
     */
    public void getDeviceInfo(int groupId, String deviceNo) {
        HttpRequest.getInstance().getAsync("Device/GetDeviceSetting" +
                        "?deviceNo=" + deviceNo,
                new HttpCallback<BaseResponse<DeviceSetInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceSetInfo> bean) {
                        if (bean.isSuccess()) {
                            view.onDeviceInfoSuccess(bean.getData());
                            // Because this is started inside the success branch, the gateway
                            // request goes out only after the settings succeed, and never when
                            // they fail.
                            getGateList(groupId);
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), true);
    }

    /**
     * Can also be called directly; groupId 3 gives Device/GetGateways?groupId=3. It passes false
     * as the final argument, unlike getDeviceInfo.
     */
    public void getGateList(int groupId) {
        HttpRequest.getInstance().getAsync("Device/GetGateways" +
                        "?groupId=" + groupId,
                new HttpCallback<BaseResponse<List<GateBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GateBean>> bean) {
                        if (bean.isSuccess()) {
                            view.onGateSuccess(bean.getData());
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }

    /**
     * Independent of the other two requests, so nothing orders its callback relative to
     * onDeviceInfoSuccess or onGateSuccess.
     */
    public void getDeviceVerify(String deviceNo) {
        HttpRequest.getInstance().getAsync("Device/GetDeviceVerify" +
                        "?deviceNo=" + deviceNo,
                new HttpCallback<BaseResponse<DeviceVerify>>() {
                    @Override
                    public void onSuccess(BaseResponse<DeviceVerify> bean) {
                        if (bean.isSuccess()) {
                            view.onVerifySuccess(bean.getData());
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }
}
