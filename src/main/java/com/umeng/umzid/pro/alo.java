/*
 * Builds and caches the Retrofit client that every call through alp uses. The base URL is the
 * alp.baseUrls entry at the index saved under SERVER_URL_INDEX, unless the system property
 * api.base.url is set, which overrides it. Each request first passes through headerInterceptor,
 * which adds device, channel, package and version headers and a cleaned User-Agent, then through a
 * network interceptor that logs full bodies. getRetrofit builds the client once and reuses it,
 * while createRetrofit always rebuilds it, so a changed index (als changes it on
 * UnknownHostException) only takes effect after createRetrofit runs.
 */
package com.umeng.umzid.pro;

import android.os.Build;
import android.webkit.WebSettings;

import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.other.utils.ChannelUtil;
import com.melneno.calendar.other.utils.LogUtils;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.util.AppInfoUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class alo {

    /**
     * Shared cache that getRetrofit fills and createRetrofit replaces; it is public, so other code
     * can also set or clear it.
     */
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Must be a valid index into alp.baseUrls (0 to 3); als only moves it forward and
            // stops at the last entry, and the default 0 selects the first one.
            int count = PrefsStore.loadInt(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read and connect each time out after 5 seconds, and the failure reaches the
            // observer's onError.
            builder.readTimeout(5000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
            // OkHttp runs the application interceptor once per call; the network interceptor runs
            // for each real network request, so the log shows the added headers and any retries.
            builder.addInterceptor(headerInterceptor());
            builder.addNetworkInterceptor(loggingInterceptor());
            OkHttpClient okHttpClient = builder.build();
            // Scalars is registered before Gson because Retrofit uses the first factory that
            // accepts a type, so String bodies such as getConfig's are sent as plain text rather
            // than as JSON strings.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", alp.baseUrls[count]))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit createRetrofit() {
        // This builds the same configuration as getRetrofit but unconditionally, so it re-reads
        // SERVER_URL_INDEX, and later getRetrofit calls return the new instance.
        retrofit = null;
        int count = PrefsStore.loadInt(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.addInterceptor(headerInterceptor());
        builder.addNetworkInterceptor(loggingInterceptor());
        OkHttpClient okHttpClient = builder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", alp.baseUrls[count]))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    private static Interceptor headerInterceptor() {
        return chain -> {
            // newBuilder keeps the original method, URL and body; addHeader appends, so a header
            // the request already carries ends up with two values, except User-Agent, which is
            // removed first.
            Request.Builder requestBuilder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .addHeader("deviceId", PrefsStore.loadString(BaseApplication.getAppContext(), "deviceid", ""))
                    .addHeader("channelId", ChannelUtil.getUmengChannel())
                    .addHeader("packageName", BaseApplication.getAppContext().getPackageName())
                    .addHeader("versionCode", String.valueOf(AppInfoUtils.getVersionCode(BaseApplication.getAppContext())))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        };
    }

    private static void logMessage(String message) {
        LogUtils.logDebug("httpConnection:", message);
    }

    private static HttpLoggingInterceptor loggingInterceptor() {
        // At BODY level the request and response lines, headers and bodies of every exchange go to
        // LogUtils.logDebug under the tag "httpConnection:".
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static String userAgent() {
        String userAgent;
        // WebSettings.getDefaultUserAgent exists only from API 17, so older devices, and any
        // failure of that call, fall back to the JVM's http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getAppContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Characters outside printable ASCII are not allowed in header values, so escape them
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
}
