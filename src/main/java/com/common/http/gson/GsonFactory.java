/*
 * Keeps one shared Gson with default settings and builds plain-text request bodies.
 */
package com.common.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gson 及请求体
 */
public class GsonFactory {

    private static Gson gson;

    /**
     * synchronized so two threads cannot each create a Gson on first use.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    /**
     * A plain text part for a multipart request.
     */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
