/*
 * Creates or edits a space with an address and coordinates for a SpaceAddContract view. addSpace
 * and updateSpace build the same JSON body and differ in the endpoint and the key: a new space
 * carries parentId, while an edit carries id. Longitude and latitude are sent as strings under lng
 * and lat, exactly as given. Both methods report success through view.onSuccess and show the
 * server's message on failure.
 */
package com.module.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.contract.SpaceAddContract;

public class SpaceAddPresenter implements SpaceAddContract.Presenter {
    SpaceAddContract.View view;

    public SpaceAddPresenter(SpaceAddContract.View view) {
        this.view = view;
    }

    @Override
    public void addSpace(String parentId, String name, String address, String longitude, String latitude) {
        JSONObject json = new JSONObject();
        json.put("parentId", parentId);
        json.put("spaceName", name);
        json.put("address", address);
        // The coordinates are passed through without parsing, so the server receives whatever
        // string format the caller supplies.
        json.put("lng", longitude);
        json.put("lat", latitude);
        HttpRequest.getInstance().postAsync("Space/AddSpace", json.toString(), new HttpCallback<BaseResponse<String>>() {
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

    @Override
    public void updateSpace(String id, String name, String address, String longitude, String latitude) {
        JSONObject json = new JSONObject();
        // An edit is keyed by id alone. No parentId is sent, so this request carries no parent.
        json.put("id", id);
        json.put("spaceName", name);
        json.put("address", address);
        json.put("lng", longitude);
        json.put("lat", latitude);
        HttpRequest.getInstance().postAsync("Space/ModifySpace", json.toString(), new HttpCallback<BaseResponse<String>>() {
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
}
