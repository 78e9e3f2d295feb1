/*
 * Lazily builds one Retrofit and one HttpService and caches both in static fields for the whole
 * process. buildService calls getRetrofitInstance, which calls getRetrofit once under the class
 * lock. The client uses 30-second timeouts and retries on connection failure. It adds Stetho as a
 * network interceptor, which sees each request as sent over the wire. BaseInterceptor is an
 * application interceptor, which runs once per call.
 */
package com.common.http.retrofit;

import com.common.http.base.BaseInterceptor;
import com.common.http.gson.GsonFactory;
import com.common.http.url.ApiUrl;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理
 */
public class RetrofitManager {

    /**
     * Shared by all callers; it is first set inside the class lock taken by getRetrofitInstance.
     */
    private static Retrofit mRetrofit = null;
    private static HttpService mService = null;

    public static final MediaType FILE = MediaType.parse("multipart/form-data");

    /**
     * Locks the class object, the same monitor that the static synchronized buildService holds.
     * The nested call from buildService just re-enters that lock.
     */
    public static Retrofit getRetrofitInstance() {
        synchronized (RetrofitManager.class) {
            if (mRetrofit == null) {
                RetrofitManager manager = new RetrofitManager();
                mRetrofit = manager.getRetrofit();
            }
        }
        return mRetrofit;
    }

    /**
     * An instance method that writes the static field, so any instance returns the same client
     * once one is built.
     */
    public Retrofit getRetrofit() {

        if (mRetrofit == null) {
            //原始OkHttpClient
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

            // The builder goes through RetrofitUrlManager before the timeout, retry and
            // interceptor settings are added and the client is built.
            OkHttpClient userOkHttpClient = RetrofitUrlManager.getInstance()
                    .with(okHttpClient)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(new BaseInterceptor())
                    .build();

            //创建Retrofit
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrl.API_HOST_URL)
                    .client(userOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }


    /**
     * Creates the service proxy only once, then hands out that same instance.
     */
    public static synchronized HttpService buildService() {

        if (null == mService) {
            mService = getRetrofitInstance().create(HttpService.class);
        }

        return mService;
    }
}
