/*
 * Fetches the detail of one washroom inner entry and hands it to the view.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.cleaner.bean.CptInfo;
import com.module.cleaner.contract.CptContract;

public class CptPresenter implements CptContract.Presenter {

    /**
     * Held for the presenter's lifetime and used both as the callback target and as the source of
     * each request's context.
     */
    private CptContract.View view;

    public CptPresenter(CptContract.View view) {
        this.view = view;
    }

    /**
     * The query is built by concatenation, so washRoomInnerId 12 gives
     * WashRoom/GetCleanWashRoomInnerDetailsAsync?washRoomInnerId=12. The final argument is true
     * here, while most other requests in these presenters pass false.
     */
    public void getCptInfo(int washRoomInnerId) {
        HttpRequest.getInstance().getAsync("WashRoom/GetCleanWashRoomInnerDetailsAsync" +
                        "?washRoomInnerId=" + washRoomInnerId,
                new HttpCallback<BaseResponse<CptInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<CptInfo> bean) {
                        // Only a successful response reaches the view; otherwise the server
                        // message is shown and onSuccess is not called.
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), true);
    }
}
