/*
 * Fetches water-flush counts for one device by its numeric id and hands the single FlushCountBean
 * to the view, or shows the server's message on a failed response.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.FlushCountBean;
import com.module.main.contract.DeviceFlushContract;

public class DeviceFlushPresenter implements DeviceFlushContract.Presenter {

    DeviceFlushContract.View view;

    public DeviceFlushPresenter(DeviceFlushContract.View view) {
        this.view = view;
    }


    @Override
    public void getFlushInfo(int deviceId) {
        // The device is identified here by its numeric id, not by the device number the detail
        // presenters use.
        HttpRequest.getInstance().getAsync("v2/ConsumeSummary/Device/Water?deviceId=" + deviceId, new HttpCallback<BaseResponse<FlushCountBean>>() {
            @Override
            public void onSuccess(BaseResponse<FlushCountBean> response) {

                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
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
