/*
 * Fetches the member record and a pair of home counters through two independent requests. Both
 * deliver to onSuccess, and Java picks the overload from the static type of getData(), which is
 * UserBean or HomeNumberBean.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.cleaner.bean.HomeNumberBean;
import com.module.cleaner.bean.UserBean;
import com.module.cleaner.contract.MeFragmentContract;

public class MeFragmentPresenter implements MeFragmentContract.Presenter {

    MeFragmentContract.View view;

    public MeFragmentPresenter(MeFragmentContract.View view) {
        this.view = view;
    }

    /**
     * No parameters are sent, so this code does not choose which member comes back. On failure the
     * server message is shown and the view is not called.
     */
    public void getUserInfo() {
        HttpRequest.getInstance().getAsync("Member/GetMember",
                new HttpCallback<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> bean) {
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }

    /**
     * Runs independently of getUserInfo, so either callback may arrive first, and the view cannot
     * rely on their order.
     */
    public void getAppletHome() {
        HttpRequest.getInstance().getAsync("Home/GetAppletHome",
                new HttpCallback<BaseResponse<HomeNumberBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeNumberBean> bean) {
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        } else {
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }

}
