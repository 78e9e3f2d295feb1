/*
 * Runs two start-up tasks for the main screen: a runtime permission request through RxPermissions
 * and an upload of the stored push tokens. The two tasks are independent, and neither reports back
 * to the view.
 */
package com.module.cleaner.presenter;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.SPUtils;
import com.module.cleaner.contract.MainActContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MainActPresenter implements MainActContract.Presenter {

    MainActContract.View view;

    public MainActPresenter(MainActContract.View view) {
        this.view = view;
    }

    /**
     * Requests camera, external storage read and write permissions in one call, which needs a
     * FragmentActivity. RxPermissions emits a single Boolean that is true only when all three are
     * granted.
     */
    public void geiPermissions(FragmentActivity context) {
        //权限申请
        new RxPermissions(context).request(Manifest.permission.CAMERA,//相机
                Manifest.permission.READ_EXTERNAL_STORAGE,//读写
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }


    public void uploadPushToken() {
        // Each value comes from SPUtils with a default: empty strings for the two tokens, and 5
        // for PUSH_TYPE when nothing was stored.
        JSONObject obj = new JSONObject();
        obj.put("pushToken", SPUtils.get("GT_TOKEN", ""));
        obj.put("manufacturer", SPUtils.get("PUSH_TYPE", 5));
        obj.put("manufacturerToken", SPUtils.get("PUSH_TOKEN", ""));

        // The JSON object is sent as a string body, and the response body is not read.
        HttpRequest.getInstance().postAsync("Member/UploadPushToken",
                obj.toString(),
                new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> bean) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, view.getContext(), false);
    }
}
