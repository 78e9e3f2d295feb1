/*
 * Fetches the induction details of one device by its number and passes the DevicePaperBean to the
 * view, or shows the server's message on a failed response.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.DevicePaperBean;
import com.module.main.contract.DevicePaperContract;

public class DevicePaperPresenter implements DevicePaperContract.Presenter {

    DevicePaperContract.View view;

    public DevicePaperPresenter(DevicePaperContract.View view) {
        this.view = view;
    }

    @Override
    public void getPaperInfo(String deviceNo) {
        // DevicePaperSetPresenter.getPaperInfo makes this same request and reports to its own view
        // through the same callback name.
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
}
