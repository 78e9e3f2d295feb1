/*
 * Uploads a photo file for a member as a multipart post, with the member id as a text part named
 * Id and the file under Photo, and hands the returned photo URL to the view. A failed response
 * shows the server message; transport errors produce no callback.
 */
package com.module.user.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.gson.GsonFactory;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.module.user.bean.PhotoBean;
import com.module.user.contract.UserContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserPresenter implements UserContract.Presenter {

    UserContract.View view;

    public UserPresenter(UserContract.View view) {
        this.view = view;
    }

    public void upload(String memberId, String filePath) {
        // Logs the local path, prefixed with HTTP, before the upload starts.
        LogUtils.i("HTTP" + filePath);
        Map<String, RequestBody> data = new HashMap<>();
        // The id is wrapped as a RequestBody through GsonFactory so it travels as a form part
        // beside the file.
        data.put("Id", GsonFactory.convertToRequestBody(memberId));

        HttpRequest.getInstance().
                postPartAsync("Member/ModifyMember", data, "Photo", new File(filePath),
                new HttpCallback<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PhotoBean> response) {
                        if (response.isSuccess()) {

                            // Only the url field of PhotoBean reaches the view.
                            view.onSuccess(response.getData().url);
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                }, view.getContext(), false);
    }
}
