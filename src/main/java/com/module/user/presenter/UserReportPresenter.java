/*
 * Loads pages of feedback reports for a group and marks single feedback entries as handled.
 * getReportList fetches a fixed 20-item page and passes the inner data list to the view;
 * handleEvent sends a PUT for one feedback id and echoes that id back through the int overload of
 * onSuccess. Both show the server message on a failed response and do nothing on transport errors.
 */
package com.module.user.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.bean.ReportBean;
import com.module.user.contract.UserReportContract;

public class UserReportPresenter implements UserReportContract.Presenter {

    UserReportContract.View view;

    public UserReportPresenter(UserReportContract.View view) {
        this.view = view;
    }

    public void getReportList(int groupId, int pageIndex) {

        // pageSize is fixed at 20; e.g. groupId 3 and pageIndex 1 give
        // v2/FeedBack/Toilet/PageList?groupId=3&pageIndex=1&pageSize=20.
        String url = "v2/FeedBack/Toilet/PageList?groupId=" + groupId + "&pageIndex=" + pageIndex + "&pageSize=20";

        HttpRequest.getInstance().
                getAsync(url, new HttpCallback<BaseResponse<ReportBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ReportBean> response) {
                        if (response.isSuccess()) {
                            // Only the inner list reaches the view, through the List overload of
                            // onSuccess.
                            view.onSuccess(response.getData().data);
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), false);
    }

    /**
     * The id travels in the query string of a PUT with no body, so 42 gives
     * v2/FindWashroom/FeedBack/Handle?feedbackId=42.
     */
    public void handleEvent(int feedbackId) {
        String url = "v2/FindWashroom/FeedBack/Handle?feedbackId=" + feedbackId;
        HttpRequest.getInstance().
                putAsync(url, new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Echoes the requested id rather than anything from the response,
                            // letting the view tell which entry changed.
                            view.onSuccess(feedbackId);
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
