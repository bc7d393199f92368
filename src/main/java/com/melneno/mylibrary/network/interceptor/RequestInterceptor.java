/*
 * OkHttp interceptor that rebuilds each outgoing request with identity headers taken from the
 * library's utility classes. The request is otherwise passed down the chain unchanged.
 */
package com.melneno.mylibrary.network.interceptor;

import com.melneno.mylibrary.module.utils.AppUtils;
import com.melneno.mylibrary.module.utils.ChannelUtils;
import com.melneno.mylibrary.module.utils.DeviceUtils;
import com.melneno.mylibrary.module.utils.UserAgentUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's identity to every request of the library's Retrofit client: user agent,
 * device id, channel and version.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // User-Agent is removed before it is added because addHeader appends, so an existing value
        // would otherwise be sent alongside. The other headers are appended as they are.
        Request request = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", UserAgentUtils.getUserAgent())
                .addHeader("deviceId", DeviceUtils.getDeviceId())
                .addHeader("channelId", ChannelUtils.getChannel())
                .addHeader("versionName", AppUtils.getVersionName())
                .build();
        return chain.proceed(request);
    }
}
