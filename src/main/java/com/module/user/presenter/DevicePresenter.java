/*
 * Fetches a DeviceBean list with one GET that carries no parameters and forwards it to the view,
 * or shows the server message when the response is not a success.
 */
package com.module.user.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.bean.DeviceBean;
import com.module.user.contract.DeviceContract;

import java.util.List;

public class DevicePresenter implements DeviceContract.Presenter {

    /**
     * Set once in the constructor; its context is passed along with the request.
     */
    DeviceContract.View view;

    public DevicePresenter(DeviceContract.View view) {
        this.view = view;
    }

    public void getMyDevice() {

        HttpRequest.getInstance().
                getAsync("Member/DeviceCountByMemberId", new HttpCallback<BaseResponse<List<DeviceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DeviceBean>> response) {
                        if (response.isSuccess()) {
                            // The list is handed over exactly as the response holds it.
                            view.onSuccess(response.getData());
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }

                    }

                    // Transport errors are swallowed, so the view receives neither data nor a
                    // message from this presenter.
                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), true);
    }
}
