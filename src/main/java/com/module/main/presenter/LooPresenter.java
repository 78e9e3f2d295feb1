/*
 * Backs a LooContract view: it requests location permissions and reads, creates, updates or
 * deletes a washroom record keyed by groupId. Every request goes through the shared HttpRequest
 * singleton and reports success through the view held from the constructor. On the write calls, a
 * failed response shows the server's message instead. setLoo picks between add and modify from the
 * bean's own groupId, so callers pass the same object in both cases.
 */
package com.module.main.presenter;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.common.bean.SpaceBean;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.main.bean.LooBean;
import com.module.main.contract.LooContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LooPresenter implements LooContract.Presenter {

    LooContract.View view;

    public LooPresenter(LooContract.View view) {
        this.view = view;
    }

    /**
     * 获取权限
     */
    @Override
    public void geiPermissions(FragmentActivity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        // Fine and coarse location are requested together. RxPermissions emits one Boolean for the
        // group, true only when both are granted. The empty accept does nothing with it, so this
        // call only brings up the prompt.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                });
    }

    /**
     * 获取厕所信息
     */
    @Override
    public void getLooInfo(int groupId) {
        HttpRequest.getInstance().getAsync("WashRoom/GetWashRoomInfo?groupId=" + groupId, new HttpCallback<BaseResponse<LooBean>>() {
            @Override
            public void onSuccess(BaseResponse<LooBean> response) {
                if (response.isSuccess()) {
                    view.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), true);
    }

    /*
     * 新建修改厕所
     * */
    @Override
    public void setLoo(LooBean looBean) {
        // A groupId of 0 marks a new washroom. For example, groupId 0 posts to
        // WashRoom/AddWashRoom, while groupId 12 posts to WashRoom/ModifyWashRoom. In both cases
        // the whole bean is serialised as the JSON body.
        String url = looBean.groupId == 0 ? "WashRoom/AddWashRoom" : "WashRoom/ModifyWashRoom";
        HttpRequest.getInstance().postAsync(url, JSON.toJSONString(looBean), new HttpCallback<BaseResponse<String>>() {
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
     * 删除厕所
     * */
    @Override
    public void delLoo(int groupId) {
        // Deletion is sent with delAsync, with groupId in the query string. Success calls
        // onDelSuccess rather than onSuccess, so the view receives a separate callback from a
        // save.
        HttpRequest.getInstance().delAsync("WashRoom/DeleteWashRoom?groupId=" + groupId, new HttpCallback<BaseResponse<SpaceBean>>() {
            @Override
            public void onSuccess(BaseResponse<SpaceBean> response) {
                if (response.isSuccess()) {
                    view.onDelSuccess();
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
