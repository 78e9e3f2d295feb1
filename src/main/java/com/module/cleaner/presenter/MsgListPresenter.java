/*
 * Fetches one page of messages for the message list view and hands the parsed page back to it. The
 * view passed to the constructor serves both as the request context and as the receiver of
 * results.
 */
package com.module.cleaner.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.cleaner.bean.MsgListBean;
import com.module.cleaner.contract.MsgListContract;

public class MsgListPresenter implements MsgListContract.Presenter {
    private MsgListContract.View view;

    public MsgListPresenter(MsgListContract.View view) {
        this.view = view;
    }

    /**
     * The query carries the caller's page index with a fixed page size of 20 and status -1. For
     * example, pageIndex 2 gives pageIndex=2&pageSize=20&status=-1.
     */
    public void getNoticeList(int pageIndex) {

        HttpRequest.getInstance().getAsync(
                "Message/GetMessageList?pageIndex=" + pageIndex + "&pageSize=20&status=-1",
                new HttpCallback<BaseResponse<MsgListBean>>() {
                    @Override
                    public void onSuccess(final BaseResponse<MsgListBean> msgListBeanBaseResponse) {
                        // Only a response flagged successful reaches the view. An unsuccessful
                        // response, or a call to onError, ends without any view callback.
                        if (msgListBeanBaseResponse.isSuccess()) {
                            view.onSuccess(msgListBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                }, view.getContext(), false);

    }
}
