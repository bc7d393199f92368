/* Stand-in for the Baidu mobads SDK content (CPU) feed, which is not served: called members only. */
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loads one page of a content channel. The stand-in answers every page with ITEMS_PER_PAGE plain
 * items (news, image and video in turn, no ads) made from the channel and page number, through
 * CPUAdListener.onAdLoaded on the main thread. Each item's page address is made from channel, page
 * and position; a click opens it with an ACTION_VIEW intent and reports CPUAdListener.onAdClick.
 */
public class NativeCPUManager {
    public static final int ITEMS_PER_PAGE = 10;
    private static final String[] TYPES = {"news", "image", "video"};
    private final CPUAdListener listener;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);
        void onAdError(String msg, int code);
        void onNoAd(String msg, int code);
        void onAdClick();
        void onAdStatusChanged(String status);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }

    /**
     * The context and appSid are ignored in this stub; the SDK needs them to identify the app when
     * it requests content.
     */
    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    /**
     * This and the next three setters do nothing in this stub, while the SDK applies the
     * landing-page font size, dark mode, request parameters and timeout.
     */
    public void setLpFontSize(CpuLpFontSize size) {
    }

    public void setLpDarkMode(boolean dark) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * The showAd flag is ignored in this stub, so no ad items are ever mixed in; the SDK places ad
     * items in the page when it is true.
     */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        List<IBasicCPUData> page = new ArrayList<>();
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (int i = 0; i < ITEMS_PER_PAGE; i++) {
            int n = (pageIndex - 1) * ITEMS_PER_PAGE + i + 1;
            page.add(new Item(TYPES[i % TYPES.length], "频道" + channelId + " 第" + pageIndex + "页 第" + n + "条",
                    format.format(now - n * 3600_000L), n * 100, "https://news.example/" + channelId + "/" + pageIndex + "/" + n + ".html"));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(page));
    }

    private class Item implements IBasicCPUData {
        private final String type, title, updateTime, url;
        private final int playCounts;

        Item(String type, String title, String updateTime, int playCounts, String url) {
            this.type = type;
            this.title = title;
            this.updateTime = updateTime;
            this.playCounts = playCounts;
            this.url = url;
        }

        @Override public String getType() { return type; }
        @Override public String getTitle() { return title; }
        @Override public String getAuthor() { return "本地资讯"; }
        @Override public String getBrandName() { return ""; }
        @Override public String getUpdateTime() { return updateTime; }
        @Override public int getPlayCounts() { return playCounts; }
        @Override public String getThumbUrl() { return ""; }
        @Override public List<String> getImageUrls() { return Collections.emptyList(); }
        @Override public List<String> getSmallImageUrls() { return Collections.emptyList(); }
        @Override public boolean isDownloadApp() { return false; }
        @Override public String getAppPublisher() { return ""; }
        @Override public String getAppVersion() { return ""; }
        @Override public String getAppPrivacyUrl() { return ""; }
        @Override public String getAppPermissionUrl() { return ""; }
        @Override public void onImpression(View view) { }
        @Override public void handleClick(View view) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            listener.onAdClick();
        }
    }
}
