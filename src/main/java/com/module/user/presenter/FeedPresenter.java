/*
 * Posts feedback text and a phone number as a JSON body and tells the view on success; a failed
 * response shows the server message instead, and transport errors produce no callback.
 */
package com.module.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.contract.FeedContract;

public class FeedPresenter implements FeedContract.Presenter {

    FeedContract.View view;

    public FeedPresenter(FeedContract.View view) {
        this.view = view;
    }

    /**
     * contant is sent as FeedbackContent and phone as PhoneNumber.
     */
    public void submit(String contant, String phone) {

        JSONObject object = new JSONObject();
        object.put("FeedbackContent", contant);
        object.put("PhoneNumber", phone);

        HttpRequest.getInstance().
                postAsync("v2/FeedBack/Add", object.toString(), new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The String payload of the response is never read; only the success flag
                        // matters.
                        if (response.isSuccess()) {
                            // The view gets just a signal, so any confirmation text must come from
                            // the view itself.
                            view.onSuccess();
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), true);
    }
}
