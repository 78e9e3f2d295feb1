/*
 * Supplies spaces to pick from for a SpaceSelectContract view. getSpaceList fetches the children
 * of a parent as a SpaceBean and passes it to onTabSuccess. getSpaceSubList calls GetSpaceListAll
 * and parses the result as a list of ExpandableMode items for onListSuccess. In both, a failed
 * response shows the server's message and a transport error is dropped.
 */
package com.module.main.presenter;

import com.common.bean.SpaceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.ExpandableMode;
import com.module.main.contract.SpaceContract;
import com.module.main.contract.SpaceSelectContract;

import java.util.List;

public class SpaceSelectPresenter implements SpaceContract.Presenter {
    SpaceSelectContract.View view;

    public SpaceSelectPresenter(SpaceSelectContract.View view) {
        this.view = view;
    }

    /**
     * 获得空间列表
     */
    @Override
    public void getSpaceList(int parentId) {
        HttpRequest.getInstance().getAsync("Space/GetSpaceList?id=" + parentId, new HttpCallback<BaseResponse<SpaceBean>>() {
            @Override
            public void onSuccess(BaseResponse<SpaceBean> response) {
                if (response.isSuccess()) {
                    view.onTabSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    public void getSpaceSubList(int parentId) {
        // Takes the same parent id parameter as getSpaceList, but the body is parsed as a
        // List<ExpandableMode> rather than a SpaceBean, so the generic type here must match what
        // this endpoint returns.
        HttpRequest.getInstance().getAsync("Space/GetSpaceListAll?id=" + parentId, new HttpCallback<BaseResponse<List<ExpandableMode>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ExpandableMode>> response) {
                if (response.isSuccess()) {
                    view.onListSuccess(response.getData());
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
