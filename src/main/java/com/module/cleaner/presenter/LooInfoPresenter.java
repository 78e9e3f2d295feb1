/*
 * Issues four washroom requests for one view. One is the room list for a group; the others fetch
 * event, device and component lists filtered by group and washroom type. Each request is
 * independent and reports to its own view callback, so the results may arrive in any order.
 * getDeviceList and getCptList both call the shared onError, whether the server reports failure or
 * the request itself errors.
 */
package com.module.cleaner.presenter;

import com.common.bean.DeviceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.cleaner.bean.CptBean;
import com.module.cleaner.bean.RoomBean;
import com.module.cleaner.contract.LooInfoContract;

import java.util.List;

public class LooInfoPresenter implements LooInfoContract.Presenter {

    private LooInfoContract.View view;

    public LooInfoPresenter(LooInfoContract.View view) {
        this.view = view;
    }

    /**
     * Rooms for one group: groupId 5 gives WashRoom/GetCleanWashRoomSelectAsync?groupId=5. Only a
     * successful response is forwarded to the view.
     */
    public void getRoomList(int groupId) {
        HttpRequest.getInstance().getAsync("WashRoom/GetCleanWashRoomSelectAsync" +
                        "?groupId=" + groupId,
                new HttpCallback<BaseResponse<List<RoomBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RoomBean>> bean) {
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }

    /**
     * pageType is fixed at 0 here, while the device and component requests use 1. For example,
     * groupId 5 and type 2 give ?pageType=0&groupId=5&washRoomType=2.
     */
    public void getEventList(int groupId, int type) {
        HttpRequest.getInstance().getAsync("WashRoom/GetCleanEventAsync" +
                        "?pageType=0" +
                        "&groupId=" + groupId +
                        "&washRoomType=" + type,
                new HttpCallback<BaseResponse<List<DeviceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DeviceBean>> bean) {
                        if (bean.isSuccess()) {
                            view.onEventSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }

    /**
     * Uses the same query shape as getEventList but with pageType=1. The result is parsed into
     * DeviceBean lists like the events, but it is routed to onDeviceSuccess instead of
     * onEventSuccess.
     */
    public void getDeviceList(int groupId, int type) {
        HttpRequest.getInstance().getAsync("WashRoom/GetCleanDeviceAsync" +
                        "?pageType=1" +
                        "&groupId=" + groupId +
                        "&washRoomType=" + type,
                new HttpCallback<BaseResponse<List<DeviceBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DeviceBean>> bean) {
                        if (bean.isSuccess()) {
                            view.onDeviceSuccess(bean.getData());
                        } else {
                            // A server-reported failure and a transport error both end in the same
                            // onError call, and neither passes the server message on.
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError();
                    }
                }, view.getContext(), false);
    }

    /**
     * Sends the same pageType=1 query as getDeviceList, but to the inner-entry endpoint, and
     * yields CptBean items that each carry their own device list.
     */
    public void getCptList(int groupId, int type) {
        HttpRequest.getInstance().getAsync("WashRoom/GetCleanWashRoomInnerAsync" +
                        "?pageType=1" +
                        "&groupId=" + groupId +
                        "&washRoomType=" + type,
                new HttpCallback<BaseResponse<List<CptBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CptBean>> bean) {
                        if (bean.isSuccess()) {
                            view.onCptSuccess(bean.getData());
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError();
                    }
                }, view.getContext(), false);
    }
}
