/* Stand-in for RetrofitUrlManager (runtime base-URL switching for Retrofit): a small working replacement written from this app's calls. */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Switches request base URLs by domain name at run time. This app registers no domain names, so
 * every request keeps the URL it was built with and the client builder is handed back unchanged.
 */
public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
