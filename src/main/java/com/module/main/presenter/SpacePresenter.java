/*
 * Manages spaces for a SpaceContract view: it lists the children of a parent and adds, renames or
 * deletes a space. The list result goes to onListSuccess. The add, rename and delete calls all end
 * in the same view.onSuccess, so the callback alone does not say which one finished. Failed
 * responses show the server's message, and transport errors are dropped.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.bean.SpaceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.contract.SpaceContract;

public class SpacePresenter implements SpaceContract.Presenter {

    SpaceContract.View view;

    public SpacePresenter(SpaceContract.View view) {
        this.view = view;
    }

    /**
     * 获得空间列表
     */
    @Override
    public void getSpaceList(int parentId) {
        // parentId goes in as the id query parameter, and the returned SpaceBean is passed whole
        // to the view.
        HttpRequest.getInstance().getAsync("Space/GetSpaceList?id=" + parentId, new HttpCallback<BaseResponse<SpaceBean>>() {
            @Override
            public void onSuccess(BaseResponse<SpaceBean> response) {
                if (response.isSuccess()) {
                    view.onListSuccess(response.getData());
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    /*
     * 添加空间
     * */
    public void addSpace(String id, String name, int min, int max) {
        JSONObject json = new JSONObject();
        json.put("parentId", id);
        json.put("spaceName", name);
        // Floor bounds are sent only when both are non-zero. For example, min 1 and max 5 add
        // minFloor and maxFloor. Min 0 and max 5 send neither, so a zero in either field leaves
        // both out.
        if (min != 0 && max != 0) {
            json.put("minFloor", min);
            json.put("maxFloor", max);
        }
        HttpRequest.getInstance().postAsync("Space/AddSpace", json.toString(),new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    view.onSuccess();
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    /*
     * 修改空间
     * */
    public void updateSpace(String id, String name) {
        // Only the name is changed; this body has no floor or address fields.
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("spaceName", name);
        HttpRequest.getInstance().postAsync("Space/ModifySpace",json.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    view.onSuccess();
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    /*
     * 删除空间
     * */
    public void delSpace(int id) {

        // Deletion uses delAsync with the id in the query string, and reports through the same
        // onSuccess as add and update.
        HttpRequest.getInstance().delAsync("Space/DeleteSpace?id=" + id, new HttpCallback<BaseResponse<SpaceBean>>() {
            @Override
            public void onSuccess(BaseResponse<SpaceBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess();
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }
}
