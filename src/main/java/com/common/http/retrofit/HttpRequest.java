package com.common.http.retrofit;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.common.base.BaseActivity;
import com.common.http.base.BaseObserver;
import com.common.http.base.CheckResponse;
import com.common.http.base.RxHelper;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Http请求
 */
public class HttpRequest {
    private static HttpRequest mHttpRequest = null;

    public HttpRequest() {
    }

    /**
     * Created lazily on first call. The constructor is public, so other instances can still be
     * made.
     */
    public static HttpRequest getInstance() {
        if (mHttpRequest == null) {
            mHttpRequest = new HttpRequest();
        }
        return mHttpRequest;
    }

    private final String TAG = "HttpRequest";

    /**
     * get 请求
     *
     * @param url      链接
     * @param callback 回调
     * @param context  上下文
     * @param dialog   弹出框
     */
    public void getAsync(final String url, final HttpCallback callback,
                         Context context, boolean dialog) {
        LogUtils.i(TAG, "url:" + url);
        subscribe(context, url, HttpModel.getAsync(url), callback, dialog);
    }

    /**
     * post 请求
     *
     * @param url      链接
     * @param json     json字符串
     * @param callback 回调
     * @param context  上下文
     * @param dialog   弹出框
     */
    public void postAsync(final String url, String json, final HttpCallback callback,
                          Context context, boolean dialog) {
        LogUtils.i(TAG, "url:" + url);
        LogUtils.i(TAG, "paras:" + json);
        subscribe(context, url, HttpModel.postAsync(url, json), callback, dialog);
    }

    /**
     * put 请求
     *
     * @param url      链接
     * @param callback 回调
     * @param context  上下文
     * @param dialog   弹出框
     */
    public void putAsync(final String url, final HttpCallback callback,
                         Context context, boolean dialog) {
        LogUtils.i(TAG, "url:" + url);
        subscribe(context, url, HttpModel.putAsync(url), callback, dialog);
    }

    /**
     * del 请求
     *
     * @param url      链接
     * @param callback 回调
     * @param context  上下文
     * @param dialog   弹出框
     */
    public void delAsync(final String url, final HttpCallback callback,
                         Context context, boolean dialog) {
        LogUtils.i(TAG, "url:" + url);
        subscribe(context, url, HttpModel.delAsync(url), callback, dialog);
    }

    /**
     * post Part 请求
     * @param url      :链接
     * @param maps     :参数
     * @param partName :key
     * @param file     :文件
     * @param callback 回调
     * @param context  上下文
     * @param dialog   弹出框
     */
    public void postPartAsync(final String url, Map<String, RequestBody> maps, String partName, File file, final HttpCallback callback,
                              Context context, boolean dialog) {
        LogUtils.i(TAG, "url:" + url);
        subscribe(context, url, HttpModel.postPartAsync(url, maps, partName, file), callback, dialog);
    }

    /**
     * 事件处理
     *
     * @param context  上下文
     * @param url      链接
     * @param observable 事件
     * @param callback 回调
     * @param dialog   弹出框
     */
    public void subscribe(final Context context, final String url, Observable<ResponseBody> observable, final HttpCallback callback, boolean dialog) {
        // The observer shows the waiting dialog as soon as it is created, when dialog is true. It
        // hides the dialog after the first result or error.
        observable.compose(RxHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<ResponseBody>(context, dialog) {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            // A ResponseBody can be read only once, so its text is kept in json
                            // and parsed twice: first into CheckResponse for the result code, then
                            // into callback.mType.
                            String json = body.string();
                            LogUtils.i(TAG, url + "------ json:" + json);
                            CheckResponse check = JSON.parseObject(json, CheckResponse.class);

                            // Result code 1006 sends the FORCE_OFFLINE broadcast and never calls
                            // callback.onSuccess.
                            if(check.getResultCode() == 1006){
                                Intent intent = new Intent(BaseActivity.action);
                                context.sendBroadcast(intent);
                                return;
                            }

                            callback.onSuccess(JSON.parseObject(json, callback.mType));
                        } catch (Exception e) {
                            // A read or parse failure is handled as a failed request, so the
                            // callback still gets onError.
                            e.printStackTrace();
                            onFailure(e, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // callback.onError receives e.toString(), class name included, not the msg
                        // argument.
                        LogUtils.i(TAG, "onError: " + e.toString());
                        ViewUtils.showMessage("服务异常，请稍后再试");
                        callback.onError(e.toString());
                    }
                });
    }

}
