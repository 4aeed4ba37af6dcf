/*
 * Builds, on first use, a single RestAdapter pointed at BASE_URL, and hands out the RestClient
 * proxy created from it.
 */
package com.selveno.callahandyman_v.net;

import retrofit.RestAdapter;

public class RetrofitClient {
    public static final String BASE_URL = "http://localhost:18089";
    private static RetrofitClient instance;
    private final RestClient mRestClient;

    private RetrofitClient() {
        mRestClient = new RestAdapter.Builder().setEndpoint(BASE_URL).build().create(RestClient.class);
    }

    /**
     * Synchronized, so threads that race on first use still get one shared instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RestClient getmRestClient() {
        return mRestClient;
    }
}
