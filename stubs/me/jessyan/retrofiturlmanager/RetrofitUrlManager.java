package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for {@code me.jessyan.retrofiturlmanager.RetrofitUrlManager} (RetrofitUrlManager): it
 * switches base URLs per request by a "Domain-Name" header. The app sets no domain and sends no such
 * header, so the builder is handed back unchanged and requests keep their base URL.
 */
public class RetrofitUrlManager {
    private static final RetrofitUrlManager instance = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return instance;
    }

    /**
     * Hands the builder back untouched, unlike the library, which adds an interceptor that
     * rewrites base URLs.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
