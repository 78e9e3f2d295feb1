/*
 * Reads the linkage-light details of one device and sends light settings through the shared
 * SendSet endpoint. Both calls report to the same view, where onSuccess is overloaded for the
 * details object and for the status that was set.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.LampInfoBean;
import com.module.main.bean.NearLampPar;
import com.module.main.contract.DeviceLampContract;

public class DeviceLampPresenter implements DeviceLampContract.Presenter {

    DeviceLampContract.View view;

    public DeviceLampPresenter(DeviceLampContract.View view) {
        this.view = view;
    }

    @Override
    public void getDeviceInfo(String deviceNo) {
        // The device is looked up by number, and a failed response shows the server's message
        // instead of updating the view.
        HttpRequest.getInstance().getAsync("WashRoom/GetLinkageLightDetailAsync?deviceNo=" + deviceNo, new HttpCallback<BaseResponse<LampInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<LampInfoBean> response) {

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

    /**
     * status is not in the posted body, which holds only the serialized NearLampPar. The callback
     * keeps status and hands it to onSuccess once the server accepts, so the view learns which
     * state was applied.
     */
    @Override
    public void linkSet(int status, NearLampPar nearLampPar) {

        HttpRequest.getInstance().postAsync("v2/Device/SendSet", JSON.toJSONString(nearLampPar), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                if (response.isSuccess()) {
                    view.onSuccess(status);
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
