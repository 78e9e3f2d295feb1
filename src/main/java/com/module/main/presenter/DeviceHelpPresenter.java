/*
 * Pages through a device's help records, ten per request, and passes each page to the view.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.main.bean.HelpBean;
import com.module.main.contract.DeviceHelpContract;

import java.util.List;

public class DeviceHelpPresenter implements DeviceHelpContract.Presenter {

    DeviceHelpContract.View view;

    public DeviceHelpPresenter(DeviceHelpContract.View view) {
        this.view = view;
    }

    /**
     * pageIndex is sent unchanged next to a fixed PageSize=10, so the caller decides where paging
     * starts and when to stop.
     */
    public void getHelpList(int deviceId, int pageIndex) {
        HttpRequest.getInstance().getAsync("v2/ConsumeSummary/Device/Help?DeviceId=" + deviceId + "&PageIndex=" + pageIndex + "&PageSize=10", new HttpCallback<BaseResponse<List<HelpBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HelpBean>> response) {

                // Only a successful response reaches the view; any other response shows no message
                // and makes no callback.
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }

}
