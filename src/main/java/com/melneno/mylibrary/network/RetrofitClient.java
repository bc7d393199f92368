/*
 * Holds one lazily built Retrofit instance for the app. The private constructor runs setup in a
 * fixed order: ClientConfig first, then an OkHttp client built from its cache, interceptors and
 * timeouts, then Retrofit on that client with the config's converters and an RxJava2 call adapter.
 * setBaseUrl rebuilds Retrofit from the stored builder and replaces what getRetrofit returns.
 */
package com.melneno.mylibrary.network;

import android.text.TextUtils;
import android.util.Log;

import com.melneno.mylibrary.network.config.ClientConfig;
import com.melneno.mylibrary.module.utils.CollectionUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {


    private Retrofit retrofit;
    private Retrofit.Builder retrofitBuilder;
    private OkHttpClient httpClient;
    private ClientConfig config;

    public static RetrofitClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * guarantees that the client is created exactly once, even across threads.
     */
    private static class InstanceHolder {
        public static RetrofitClient INSTANCE = new RetrofitClient();
    }


    /**
     * The order matters because initHttpClient reads config and initRetrofit reads httpClient, so
     * swapping the calls would hit null fields.
     */
    private void init() {
        initConfig();
        initHttpClient();
        initRetrofit();
    }

    private void initConfig() {
        // 获取配置信息
        config = new ClientConfig();
    }


    private void initHttpClient() {


        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // 配置缓存
        if (config.getCache() != null) {
            httpClientBuilder.cache(config.getCache());
        }

        // 配置拦截器
        if (!CollectionUtils.isEmpty(config.getInterceptors())) {
            for (Interceptor interceptor : config.getInterceptors()) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }

        // 连接超时1秒，读取超时10秒
        httpClientBuilder
                .connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // RetrofitUrlManager wraps the builder before build so that request URLs can be rewritten
        // at runtime.
        httpClient = RetrofitUrlManager.getInstance().with(httpClientBuilder).build();

    }

    private void initRetrofit() {
        retrofitBuilder = new Retrofit.Builder();
        // The base URL comes from the api.base.url system property and falls back to the default
        // host when that property is unset.
        retrofitBuilder.callFactory(httpClient).baseUrl(System.getProperty("api.base.url", "https://service.apihost.example/"));
        if (!CollectionUtils.isEmpty(config.getConverterFactories())) {
            for (Converter.Factory converterFactory : config.getConverterFactories()) {
                Log.i("ckk", "------1---");
                retrofitBuilder.addConverterFactory(converterFactory);
            }
        }
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            // Services already created from the previous Retrofit keep the old base URL. Only
            // instances obtained through getRetrofit after this call use the new one.
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);
            retrofit = retrofitBuilder.build();
        }
    }

    private RetrofitClient() {
        init();
    }


}
