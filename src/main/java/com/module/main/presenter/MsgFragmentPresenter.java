/*
 * Pages through messages filtered by status for a MsgFragmentContract view and marks a single
 * message as handled. getNoticeList sends pageIndex and status with a fixed page size of 20. On
 * every callback path it calls either view.onSuccess or view.onError. setNotice posts the message
 * id and returns the caller's position on success only.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.main.bean.MsgBean;
import com.module.main.contract.MsgFragmentContract;

public class MsgFragmentPresenter implements MsgFragmentContract.Presenter {

    private MsgFragmentContract.View view;

    public MsgFragmentPresenter(MsgFragmentContract.View view) {
        this.view = view;
    }

    /* 获得动态列表 */
    public void getNoticeList(int pageIndex, int status) {
        HttpRequest.getInstance().getAsync("Message/GetMessageList?pageIndex=" + pageIndex + "&pageSize=20&status=" + status, new HttpCallback<BaseResponse<MsgBean>>() {
            @Override
            public void onSuccess(BaseResponse<MsgBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                } else {
                    // A failed response and a transport error both end in view.onError, and
                    // neither shows a message here.
                    view.onError();
                }
            }

            @Override
            public void onError(String msg) {
                view.onError();
            }
        }, view.getContext(), false);
    }

    /**
     * The position is kept in the callback and never sent. It only tells the view which item the
     * result belongs to.
     */
    public void setNotice(int id, int position) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        HttpRequest.getInstance().postAsync("Message/ModifyByIsHandle", json.toJSONString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    view.onSuccess(position);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

}
