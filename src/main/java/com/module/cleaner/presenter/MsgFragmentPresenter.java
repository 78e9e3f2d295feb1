/*
 * Loads one page of the notice tree and passes it to the view, or signals an error.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.cleaner.bean.MsgBean;
import com.module.cleaner.contract.MsgFragmentContract;

public class MsgFragmentPresenter implements MsgFragmentContract.Presenter {

    private MsgFragmentContract.View view;

    public MsgFragmentPresenter(MsgFragmentContract.View view) {
        this.view = view;
    }

    /**
     * The page size is fixed at 10, so pageIndex 1 yields
     * Message/GetCleanMessage?pageIndex=1&pageSize=10.
     */
    public void getNoticeList(int pageIndex) {
        HttpRequest.getInstance().getAsync("Message/GetCleanMessage" +
                        "?pageIndex=" + pageIndex +
                        "&pageSize=10",
                new HttpCallback<BaseResponse<MsgBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MsgBean> bean) {
                        // Unlike the home list, a server-reported failure here calls onError
                        // without showing the server message; a transport error does the same.
                        if (bean.isSuccess()) {
                            view.onSuccess(bean.getData());
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError();
                    }
                }, view.getContext(), false);
    }

}
