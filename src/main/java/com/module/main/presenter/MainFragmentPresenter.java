/*
 * Drives the home screen for a MainFragmentContract view: it loads the space tree, adds a space,
 * and fetches the paged home list or a name search over it. When getSpaceList succeeds, it stores
 * the returned spaces through SpaceUtil, notifies the view, and then loads page 1 of the home
 * list, so a space refresh also reloads the feed. Both list queries read the current space id from
 * the SpaceId preference at call time. The first page of each successful home list is cached under
 * the MainBean preference.
 */
package com.module.main.presenter;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.bean.SpaceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.SPUtils;
import com.common.util.SpaceUtil;
import com.common.util.ViewUtils;
import com.module.main.bean.MainBean;
import com.module.main.contract.MainFragmentContract;

public class MainFragmentPresenter implements MainFragmentContract.Presenter {
    MainFragmentContract.View view;

    public MainFragmentPresenter(MainFragmentContract.View view) {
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
                    // Spaces are saved before the view is notified, and the page 1 reload starts
                    // only after both steps.
                    SpaceUtil.saveSpace(response.getData().spaces);
                    view.onSpaceSuccess();
                    getHomeList(1);
                } else {
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), false);
    }

    /*
     * 添加空间
     * */
    @Override
    public void addSpace(String id, String name, int floor) {
        JSONObject json = new JSONObject();
        json.put("parentId", id);
        json.put("spaceName", name);
        json.put("floorCount", floor);
        HttpRequest.getInstance().postAsync("Space/AddSpace", json.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    // Here the parent id is sent as a string, together with a floor count. Success
                    // goes to onNewSuccess rather than the list callbacks.
                    view.onNewSuccess();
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
     * 获得动态列表
     * */
    @Override
    public void getHomeList(int pageIndex) {
        // Search mode is cleared on every home list request, including later pages, before the
        // request is sent.
        view.setSearch(false);
        // SpaceId defaults to 0 when none has been stored.
        int id = SPUtils.get("SpaceId", 0);
        HttpRequest.getInstance().getAsync("Home/GetHomeList?spaceId=" + id + "&pageIndex=" + pageIndex + "&pageSize=20", new HttpCallback<BaseResponse<MainBean>>() {
            @Override
            public void onSuccess(BaseResponse<MainBean> response) {
                if (response.isSuccess()) {
                    // Only page 1 is cached, and the whole BaseResponse is serialised, not just
                    // its data. For example, pageIndex 2 skips the write, so the cache keeps the
                    // first page.
                    if (pageIndex == 1) {
                        SPUtils.put("MainBean", JSON.toJSONString(response));
                    }
                    view.onSuccess(response.getData());
                } else {
                    // Unlike the space calls, list failures reach view.onError on both paths: a
                    // failed response (which also shows its message) and a transport error.
                    view.onError();
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                view.onError();
            }
        }, view.getContext(), false);
    }

    /*
     * 获得搜索列表
     * */
    @Override
    public void getSearchList(String key) {
        int id = SPUtils.get("SpaceId", 0);
        // The key is user text placed in a query string, so it is URI-encoded; for example, "a b"
        // becomes "a%20b". The search sends no page index or page size and leaves both search mode
        // and the cache untouched.
        HttpRequest.getInstance().getAsync("Home/GetHomeList?name=" + Uri.encode(key) + "&spaceId=" + id, new HttpCallback<BaseResponse<MainBean>>() {
            @Override
            public void onSuccess(BaseResponse<MainBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                } else {
                    view.onError();
                    ViewUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                view.onError();
            }
        }, view.getContext(), false);
    }
}
