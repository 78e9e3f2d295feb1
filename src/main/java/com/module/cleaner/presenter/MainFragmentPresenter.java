/*
 * Loads one page of the cleaner home list and passes it to the view, or signals an error.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.cleaner.bean.MainBean;
import com.module.cleaner.contract.MainFragmentContract;

public class MainFragmentPresenter implements MainFragmentContract.Presenter {

    MainFragmentContract.View view;

    public MainFragmentPresenter(MainFragmentContract.View view) {
        this.view = view;
    }

    /**
     * The page size is fixed at 10, so pageIndex 2 requests
     * Home/GetCleanHomeList?pageIndex=2&pageSize=10. The paging counters come back inside
     * MainBean.
     */
    public void getHomeList(int pageIndex) {
        HttpRequest.getInstance().getAsync("Home/GetCleanHomeList" +
                        "?pageIndex=" + pageIndex +
                        "&pageSize=10",
                new HttpCallback<BaseResponse<MainBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MainBean> bean) {
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        } else {
                            // On a server-reported failure the view gets onError and the user also
                            // sees the server message; a transport error calls only onError.
                            view.onError();
                            ViewUtils.showMessage(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError();
                    }
                }, view.getContext(), false);
    }

}
