/*
 * Lists the devices that can be linked to a given device and posts linkage settings through the
 * SendSet endpoint. The two calls are independent: the list arrives through onSuccess with data,
 * and an accepted setting through the no-argument onSuccess.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.LinkageListBean;
import com.module.main.bean.NearLampPar;
import com.module.main.contract.DeviceLinkageContract;

import java.util.List;

public class DeviceLinkagePresenter implements DeviceLinkageContract.Presenter {

    DeviceLinkageContract.View view;

    public DeviceLinkagePresenter(DeviceLinkageContract.View view) {
        this.view = view;
    }

    @Override
    public void getLinkList(int deviceId) {

        // Asks by numeric deviceId and passes the returned list to the view without filtering.
        HttpRequest.getInstance().getAsync("v2/Device/LinkableList?deviceId=" + deviceId, new HttpCallback<BaseResponse<List<LinkageListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<LinkageListBean>> response) {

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

    @Override
    public void linkSet(NearLampPar nearLampPar) {

        // fastjson serializes NearLampPar as the POST body, the same body type DeviceLampPresenter
        // sends to this endpoint. The reply's string data is not read, and a refused setting shows
        // the server's message.
        HttpRequest.getInstance().postAsync("v2/Device/SendSet", JSON.toJSONString(nearLampPar), new HttpCallback<BaseResponse<String>>() {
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
