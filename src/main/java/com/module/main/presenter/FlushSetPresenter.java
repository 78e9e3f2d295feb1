/*
 * Loads and saves one device's configuration for a FlushSetContract view. getLooInfo fetches the
 * config for a deviceId. Its data arrives as a JSON string and is parsed into a FlushBean before
 * it reaches the view. linkSet serialises a FlushPar with fastjson and posts it as the request
 * body. Both calls are asynchronous and report back only through the view passed to the
 * constructor.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSON;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.FlushBean;
import com.module.main.bean.FlushPar;
import com.module.main.contract.FlushSetContract;

public class FlushSetPresenter implements FlushSetContract.Presenter{

    FlushSetContract.View view;

    public FlushSetPresenter(FlushSetContract.View view) {
        this.view = view;
    }

    /**
     * 获取设备配置
     */
    public void getLooInfo(int deviceId) {
        HttpRequest.getInstance().getAsync("v2/Device/Config?deviceId=" + deviceId, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    // The response data is itself a JSON string, so a second fastjson parse into
                    // FlushBean is needed. When isSuccess is false the view gets nothing.
                    view.onSuccess(JSON.parseObject(response.getData(), FlushBean.class));
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    /*
     * 发送设备设置
     * */
    public void linkSet(FlushPar par) {
        HttpRequest.getInstance().postAsync("v2/Device/SendSet", JSON.toJSONString(par), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    // The no-argument onSuccess fires only for a successful send. A failed
                    // response shows the server's message instead, and a transport error is
                    // dropped.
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
