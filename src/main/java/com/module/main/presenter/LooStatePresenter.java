/*
 * Fetches the detail record of one washroom by groupId and hands the parsed LooDetails to a
 * LooStateContract view. Only successful responses reach the view. A failed response or a
 * transport error leaves the view untouched.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.main.bean.LooDetails;
import com.module.main.contract.LooStateContract;

public class LooStatePresenter implements LooStateContract.Presenter{

    LooStateContract.View view;

    public LooStatePresenter(LooStateContract.View view) {
        this.view = view;
    }

    /**
     * 获得动态图表
     */
    public void getLooInfo(int groupId) {
        HttpRequest.getInstance().getAsync("WashRoom/GetWashRoomDetail?groupId=" + groupId, new HttpCallback<BaseResponse<LooDetails>>() {
            @Override
            public void onSuccess(BaseResponse<LooDetails> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }
}
