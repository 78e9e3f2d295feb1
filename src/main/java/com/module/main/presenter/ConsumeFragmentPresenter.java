/*
 * Loads consumption data for one screen: today's figures by time line, and a per-category summary
 * chart whose page size follows the zoom level. Both requests go through the shared HttpRequest
 * singleton and report back to the view. On success the view gets the data; otherwise the server's
 * message goes to ViewUtils.showMessage.
 */
package com.module.main.presenter;

import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.ConsumeBean;
import com.module.main.bean.ConsumeDay;
import com.module.main.contract.ConsumeFragmentContract;

import java.util.List;

public class ConsumeFragmentPresenter implements ConsumeFragmentContract.Presenter {

    /**
     * The view receives every result and supplies the context each request is made with.
     */
    ConsumeFragmentContract.View view;

    public ConsumeFragmentPresenter(ConsumeFragmentContract.View view) {
        this.view = view;
    }

    /**
     * Sends timeLine as a query value and hands the list of days to the view unchanged.
     */
    public void getConsumeDay(int timeLine) {
        HttpRequest.getInstance().getAsync("v2/app/TodayConsume?timeLine=" + timeLine, new HttpCallback<BaseResponse<List<ConsumeDay>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ConsumeDay>> response) {
                if (response.isSuccess()) {
                    view.getConsumeDay(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            // A transport error stops here because onError takes no action, so the view gets no
            // callback at all.
            @Override
            public void onError(String msg) {

            }
        }, view.getContext(), false);
    }

    public void getConsumeChart(int categoryId, int timeZoom) {
        // page size depends on the time zoom level; unknown levels keep the default
        int pageSize = 30;
        // Example: timeZoom 1 gives PageSize=10, so the request ends in TimeZoom=1&PageSize=10;
        // timeZoom 5 matches no case and keeps 30.
        switch (timeZoom){
            case 0:
                pageSize = 30;
                break;
            case 1:
                pageSize = 10;
                break;
            case 2:
                pageSize = 12;
                break;
        }

        // categoryId is sent as DeviceCategoryId.
        HttpRequest.getInstance().getAsync("v2/app/ConsumeSummary?DeviceCategoryId=" + categoryId + "&TimeZoom=" + timeZoom + "&PageSize=" + pageSize, new HttpCallback<BaseResponse<List<ConsumeBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ConsumeBean>> response) {
                if (response.isSuccess()) {
                    // categoryId is handed back with the data so the view can match the chart
                    // to the category it asked for.
                    view.getConsumeChart(categoryId,response.getData());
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
