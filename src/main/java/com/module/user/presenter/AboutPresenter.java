/*
 * Issues one GET for update information and hands the parsed UpgradeBean to the view when the
 * response reports success; otherwise the server's message is shown.
 */
package com.module.user.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.bean.UpgradeBean;
import com.module.user.contract.AboutContract;

public class AboutPresenter implements AboutContract.Presenter {

    /**
     * Set once in the constructor; its getContext() is also passed with every request this
     * presenter makes.
     */
    AboutContract.View view;

    public AboutPresenter(AboutContract.View view) {
        this.view = view;
    }

    public void getUpgrade() {

        HttpRequest.getInstance().
                getAsync("v2/Apps/WoKeeper/Android/Update", new HttpCallback<BaseResponse<UpgradeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UpgradeBean> response) {
                        // isSuccess alone chooses between handing the payload to the view and
                        // showing the server message.
                        if (response.isSuccess()) {
                            view.onSuccess(response.getData());
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }

                    }

                    // This callback is empty, so on a transport error the view gets no callback
                    // from this presenter.
                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), true);
    }
}
