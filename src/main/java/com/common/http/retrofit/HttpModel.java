/*
 * Turns a URL and a payload into a Retrofit Observable through the shared HttpService from
 * RetrofitManager. postAsync wraps a JSON string as the request body, and postPartAsync wraps a
 * file as a multipart part. The returned observables are the RxJava2 adapter's cold ones, so no
 * request is sent until something subscribes.
 */
package com.common.http.retrofit;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Http数据层
 */

public class HttpModel {

    /**
     * Content type of the body postAsync builds from the JSON string.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FILE = MediaType.parse("multipart/form-data");


    /**
     * get请求异步处理
     *
     * @param url 链接
     */
    public static Observable<ResponseBody> getAsync(String url) {
        return RetrofitManager.buildService().getAsync(url);
    }

    /**
     * post请求异步处理
     *
     * @param url  链接
     * @param json json字符串
     */
    public static Observable<ResponseBody> postAsync(String url, String json) {
        return RetrofitManager.buildService().postAsync(url, RequestBody.create(JSON, json));
    }

    /**
     * put请求异步处理
     *
     * @param url 链接
     */
    public static Observable<ResponseBody> putAsync(String url) {
        return RetrofitManager.buildService().putAsync(url);
    }

    /**
     * del请求异步处理
     *
     * @param url 链接
     */
    public static Observable<ResponseBody> delAsync(String url) {
        return RetrofitManager.buildService().delAsync(url);
    }

    /**
     * postPart请求异步处理
     * @param url      :链接
     * @param maps     :参数
     * @param partName :key
     * @param file     :文件
     */
    public static Observable<ResponseBody> postPartAsync(String url, Map<String, RequestBody> maps,
                                                   String partName, File file) {
        // The file becomes a part under the form field partName. file.getName() is sent as the
        // part's filename, and its bytes go as the part body.
        RequestBody fileBody = RequestBody.create(FILE, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), fileBody);
        return RetrofitManager.buildService().postAsync(url, maps, part);
    }
}
