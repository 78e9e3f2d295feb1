/*
 * Creates a space on the server from a parent id, name and floor count, then refreshes the locally
 * saved space list. addSpace posts a JSON body and, on success, chains into getSpaceList(0), which
 * fetches the list, stores its spaces through SpaceUtil and only then signals the view. The view
 * therefore hears of success only after both requests succeed; a failed response at either step
 * shows the server message instead.
 */
package com.module.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.common.bean.SpaceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.SpaceUtil;
import com.common.util.ViewUtils;
import com.module.user.contract.CreateSpaceContract;

public class CreateSpacePresenter implements CreateSpaceContract.Presenter {

    CreateSpaceContract.View view;

    public CreateSpacePresenter(CreateSpaceContract.View view) {
        this.view = view;
    }

    /**
     * For example ("5", "Lobby", 2) builds an object whose parentId is "5", spaceName is "Lobby"
     * and floorCount is 2.
     */
    public void addSpace(String parentId, String name, int floor) {

        JSONObject object = new JSONObject();
        object.put("parentId", parentId);
        object.put("spaceName", name);
        object.put("floorCount", floor);

        HttpRequest.getInstance().
                postAsync("Space/AddSpace", object.toString(), new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Refreshes with id 0 rather than the parentId just used, so the
                            // reload is the same wherever the space was added.
                            getSpaceList(0);
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), true);
    }

    /**
     * parentId is appended to the query string as-is, so 0 gives Space/GetSpaceList?id=0.
     */
    public void getSpaceList(int parentId) {
        String url = "Space/GetSpaceList?id=" + parentId;
        HttpRequest.getInstance().
                getAsync(url, new HttpCallback<BaseResponse<SpaceBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SpaceBean> response) {
                        if (response.isSuccess()) {
                            // Saved before onSpaceSuccess so the updated spaces are already stored
                            // when the view reacts.
                            SpaceUtil.saveSpace(response.getData().spaces);
                            view.onSpaceSuccess();
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }

                    }

                    // Empty, so a transport failure during the refresh leaves the view without any
                    // callback even though the space was added.
                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), false);
    }
}
