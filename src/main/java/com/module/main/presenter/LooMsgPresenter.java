/*
 * Lists messages for one group and marks a single message as handled, reporting each result to a
 * LooMsgContract view. The list request fixes status to 0 and pageSize to 100 and sends no page
 * index. setNotice posts the message id and, on success, echoes the caller's list position back to
 * the view.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.module.main.bean.MsgBean;
import com.module.main.contract.LooMsgContract;

public class LooMsgPresenter implements LooMsgContract.Presenter {

    LooMsgContract.View view;

    public LooMsgPresenter(LooMsgContract.View view) {
        this.view = view;
    }

    /**
     * 获得动态列表
     */
    public void getNoticeList(int groupId) {
        HttpRequest.getInstance().getAsync("Message/GetMessageList?groupId=" + groupId + "&status=0&pageSize=100", new HttpCallback<BaseResponse<MsgBean>>() {
            @Override
            public void onSuccess(BaseResponse<MsgBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), false);
    }

    /**
     * 修改状态
     */
    public void setNotice(int id, int position) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // Only the id goes into the body. The position stays in the callback and is returned
        // through view.onSuccess(position), telling the view which item the result belongs to.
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
