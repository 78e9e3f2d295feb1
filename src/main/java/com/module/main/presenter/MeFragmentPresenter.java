/*
 * Loads the data for a MeFragmentContract view: the member's own info and the applet home data.
 * The two requests are independent, and each hands its parsed bean to view.onSuccess. A failed
 * response shows the server's message, and transport errors are dropped.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.HomeNumberBean;
import com.module.main.bean.UserBean;
import com.module.main.contract.MeFragmentContract;

public class MeFragmentPresenter implements MeFragmentContract.Presenter {
    MeFragmentContract.View view;

    public MeFragmentPresenter(MeFragmentContract.View view) {
        this.view = view;
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfo() {
        HttpRequest.getInstance().getAsync("Member/GetMember", new HttpCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), false);
    }

    /**
     * Follows the same pattern as getUserInfo, but the response is parsed as a HomeNumberBean,
     * which is what view.onSuccess receives.
     */
    @Override
    public void getAppletHome() {
        HttpRequest.getInstance().getAsync("Home/GetAppletHome", new HttpCallback<BaseResponse<HomeNumberBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeNumberBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), false);
    }
}
