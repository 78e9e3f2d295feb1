/*
 * Sends a password change for a member id, with the old and new passwords, as a JSON post and
 * signals the view on success; a failed response shows the server message, and transport errors
 * are ignored.
 */
package com.module.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.contract.PwdContract;

public class PwdPresenter implements PwdContract.Presenter {

    PwdContract.View view;

    public PwdPresenter(PwdContract.View view) {
        this.view = view;
    }

    /**
     * Takes the passwords as arguments instead of reading them from the view, and does not itself
     * compare the new entry with its repeat.
     */
    public void updatePwd(int id, String old, String newPwd) {

        JSONObject object = new JSONObject();
        // Keys are memberId, password holding the old password, and newPassword.
        object.put("memberId", id);
        object.put("password", old);
        object.put("newPassword", newPwd);

        HttpRequest.getInstance().
                postAsync("v2/Account/AccountSet", object.toString(), new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // The response's String payload is not used; only its success flag
                            // decides the outcome.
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
