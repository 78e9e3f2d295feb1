/*
 * Loads a device's induction details, then lets the caller post new settings for it through the
 * shared SendSet endpoint. Reading and writing are separate calls. The view gets the details
 * through onDeviceInfoSuccess and a bare onSuccess once a setting is accepted.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.DevicePaperBean;
import com.module.main.bean.PaperSetPar;
import com.module.main.contract.DevicePaperSetContract;

public class DevicePaperSetPresenter implements DevicePaperSetContract.Presenter {

    DevicePaperSetContract.View view;

    public DevicePaperSetPresenter(DevicePaperSetContract.View view) {
        this.view = view;
    }

    @Override
    public void getPaperInfo(String deviceNo) {
        // Identical to DevicePaperPresenter.getPaperInfo and keyed by DeviceNo with a capital D.
        HttpRequest.getInstance().getAsync("WashRoom/GetInductionDetail?DeviceNo=" + deviceNo, new HttpCallback<BaseResponse<DevicePaperBean>>() {
            @Override
            public void onSuccess(BaseResponse<DevicePaperBean> response) {

                if (response.isSuccess()) {
                    view.onDeviceInfoSuccess(response.getData());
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
    public void paperSet(PaperSetPar paperSetPar) {
        // fastjson serializes PaperSetPar as the POST body. Nothing from the reply's data is read,
        // and a refused setting shows the server's message instead of calling onSuccess.
        HttpRequest.getInstance().postAsync("v2/Device/SendSet", JSON.toJSONString(paperSetPar), new HttpCallback<BaseResponse<String>>() {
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
        }, view.getContext(), true);
    }
}
