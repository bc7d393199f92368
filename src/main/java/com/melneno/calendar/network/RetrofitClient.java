/*
 * Builds the shared Retrofit instance for calendar requests, taking the base URL from
 * CalendarApi.baseUrls at the index saved under SERVER_URL_INDEX. Each request passes through an
 * application interceptor that sets the form content type and a device User-Agent, then a network
 * interceptor that logs full bodies. getRetrofit reuses the cached instance. createRetrofit always
 * rebuilds it, so a changed index takes effect, for example after ApiObserver advances it on an
 * unknown host.
 */
package com.melneno.calendar.network;

import android.os.Build;
import android.webkit.WebSettings;

import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.other.utils.LogUtils;
import com.melneno.calendar.other.utils.PrefsUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求
 */

public class RetrofitClient {
    /**
     * Shared by both factory methods. While it is null, the next getRetrofit call builds a fresh
     * client.
     */
    public static Retrofit retrofit = null;

    private static Interceptor headerInterceptor() {
        // Runs for every request. The old User-Agent is removed first because addHeader appends
        // rather than replaces, which would leave two values.
        return chain -> {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .removeHeader("User-Agent")//移除旧的
                    .addHeader("User-Agent", userAgent())//添加真正的头部
                    .build();
            return chain.proceed(request);
        };
    }

    private static HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message ->
                LogUtils.logError("httpConnection:", message));

        // BODY level logs request and response lines, headers and bodies, and sends each line to
        // LogUtils.logError under the httpConnection: tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    private static String userAgent() {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists from API 17. Older devices, or a failure in that
        // call, fall back to the JVM http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getAppContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static Retrofit createRetrofit() {
        retrofit = null;
        // The index defaults to 0 and is used directly as an array position, so it must stay
        // within baseUrls.
        int index = PrefsUtils.getInt3(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
        // 自定义一个okhttpclient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(headerInterceptor());
        builder.addNetworkInterceptor(loggingInterceptor());
        OkHttpClient client = builder.build();

        //  创建Retrofit的实例
         retrofit = new Retrofit.Builder()
                .baseUrl(CalendarApi.baseUrls[index])
                .addConverterFactory(ScalarsConverterFactory.create())//解析，一定要最前面
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)//设置OKhttpclient用来指定client
                .build();

        return retrofit;
    }

    public static Retrofit getRetrofit() {

        // Builds the instance only when none exists. A later index change is ignored until
        // createRetrofit runs.
        if (retrofit == null) {
            int index = PrefsUtils.getInt3(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
            // 自定义一个okhttpclient
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.addInterceptor(headerInterceptor());
            builder.addNetworkInterceptor(loggingInterceptor());
            OkHttpClient client = builder.build();

            //  创建Retrofit的实例
            retrofit = new Retrofit.Builder()
                    .baseUrl(CalendarApi.baseUrls[index])
                    .addConverterFactory(ScalarsConverterFactory.create())//解析，一定要最前面
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)//设置OKhttpclient用来指定client
                    .build();
        }
        return retrofit;
    }
}
