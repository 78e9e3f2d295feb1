/*
 * Fetches air-quality details for one device by its number and passes them to the view, or shows
 * the server's message when the response is not a success.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.DeviceAirBean;
import com.module.main.contract.DeviceAirContract;

public class DeviceAirPresenter implements DeviceAirContract.Presenter {

    DeviceAirContract.View view;

    public DeviceAirPresenter(DeviceAirContract.View view) {
        this.view = view;
    }


    @Override
    public void getAirInfo(String deviceNo) {
        // The query key is DeviceNo with a capital D, and the reply is a single DeviceAirBean
        // handed over as is.
        HttpRequest.getInstance().getAsync("WashRoom/GetDeviceAQIAsync?DeviceNo=" + deviceNo, new HttpCallback<BaseResponse<DeviceAirBean>>() {
            @Override
            public void onSuccess(BaseResponse<DeviceAirBean> response) {

                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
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
