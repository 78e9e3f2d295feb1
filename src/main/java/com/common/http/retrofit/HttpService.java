/*
 * Retrofit interface whose methods take the address through @Url, so no paths sit in the
 * annotations. Each method returns the raw ResponseBody in an Observable and leaves parsing to the
 * caller.
 */
package com.common.http.retrofit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Http链接接口
 */
public interface HttpService {

    @GET
    Observable<ResponseBody> getAsync(@Url String url);

    @POST
    Observable<ResponseBody> postAsync(@Url String url, @Body RequestBody body);

    @PUT
    Observable<ResponseBody> putAsync(@Url String url);

    @DELETE
    Observable<ResponseBody> delAsync(@Url String url);

    /**
     * Overload of postAsync told apart by its parameters: it sends multipart form data with each
     * map entry as a part plus one file part.
     */
    @Multipart
    @POST
    Observable<ResponseBody> postAsync(@Url String url, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part image);

}
