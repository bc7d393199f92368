/* Stand-in for the Baidu mobads SDK content (CPU) feed, which is not served: called members only. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

/** Gives the URL of a channel's content page: here a small local page naming the channel. */
public class CpuInfoManager {
    public interface UrlListener {
        void onUrl(String url);
    }

    public static void getCpuInfoUrl(Context context, String appSid, int channelId, UrlListener listener) {
        String html = "<html><body><h3>频道 " + channelId + "</h3></body></html>";
        String url = "data:text/html;charset=utf-8;base64," + Base64.encodeToString(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
        new Handler(Looper.getMainLooper()).post(() -> listener.onUrl(url));
    }
}
