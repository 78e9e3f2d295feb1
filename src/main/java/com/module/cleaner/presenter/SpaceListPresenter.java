/*
 * Loads the washroom list for the space list view with one GET request. A successful response
 * passes its data to the view, and an unsuccessful one shows the server's message through
 * ViewUtils.showMessage.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.cleaner.bean.ScopeBean;
import com.module.cleaner.contract.SpaceListContract;

public class SpaceListPresenter implements SpaceListContract.Presenter {
    private SpaceListContract.View view;

    public SpaceListPresenter(SpaceListContract.View view) {
        this.view = view;
    }


    public void getList() {
        HttpRequest.getInstance().getAsync("WashRoom/GetAppletWashRoomAsync", new HttpCallback<BaseResponse<ScopeBean>>() {
            @Override
            public void onSuccess(BaseResponse<ScopeBean> data) {
                if (data.isSuccess()) {
                    view.onSuccess(data.getData());
                } else {
                    ViewUtils.showMessage(data.getMessage());
                }

            }

            // A transport error shows nothing and does not call the view, so the view only ever
            // hears about successful loads.
            @Override
            public void onError(String message) {

            }
        }, view.getContext(), false);
    }
}
