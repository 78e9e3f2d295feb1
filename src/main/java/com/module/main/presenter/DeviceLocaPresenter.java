/*
 * Fetches the washroom positions of a group and hands the list of RoomLayout entries to the view,
 * or shows the server's message when the response is not a success.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.RoomLayout;
import com.module.main.contract.DeviceLocaContract;

import java.util.List;

public class DeviceLocaPresenter implements DeviceLocaContract.Presenter {

    DeviceLocaContract.View view;

    public DeviceLocaPresenter(DeviceLocaContract.View view) {
        this.view = view;
    }

    @Override
    public void getRoomLayout(int groupId) {


        // groupId is the only input and is sent as a query value. Nothing is cached, so each call
        // makes a fresh request.
        HttpRequest.getInstance().getAsync("WashRoom/GetWashRoomPosition?groupId=" + groupId, new HttpCallback<BaseResponse<List<RoomLayout>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RoomLayout>> response) {

                if (response.isSuccess()) {
                    view.onRoomSuccess(response.getData());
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
