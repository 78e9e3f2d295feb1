/*
 * Supports the main activity: it asks for storage read and write permissions and uploads the push
 * tokens saved in preferences. uploadPushToken reads three SPUtils values at call time. Those
 * values must be stored before the call for the upload to carry them. Its result is not reported
 * to the view.
 */
package com.module.main.presenter;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.SPUtils;
import com.module.main.contract.MainActContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MainActPresenter implements MainActContract.Presenter {
    MainActContract.View view;

    public MainActPresenter(MainActContract.View view) {
        this.view = view;
    }

    /**
     * 获取权限
     */
    @Override
    public void geiPermissions(FragmentActivity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        // Both storage permissions are requested in one prompt, and the Boolean result is not
        // acted on.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                });
    }

    /**
     * 上传pushToken
     */
    @Override
    public void uploadPushToken() {
        JSONObject json = new JSONObject();
        json.put("pushToken", SPUtils.get("GT_TOKEN", ""));
        // PUSH_TYPE falls back to 5 when nothing is saved, while both token keys fall back to an
        // empty string.
        json.put("manufacturer", SPUtils.get("PUSH_TYPE", 5));
        json.put("manufacturerToken", SPUtils.get("PUSH_TOKEN", ""));
        // Both callbacks are empty, so success and failure look the same to the caller.
        HttpRequest.getInstance().postAsync("Member/UploadPushToken", json.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onError(String msg) {
            }
        }, view.getContext(), false);
    }

}
