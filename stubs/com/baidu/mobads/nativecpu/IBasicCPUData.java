/* Stand-in for the Baidu mobads SDK content (CPU) feed, which is not served: called members only. */
package com.baidu.mobads.nativecpu;

import android.view.View;

import java.util.List;

/** One item of the content feed: "news", "image", "video" or "ad". */
public interface IBasicCPUData {
    String getType();
    String getTitle();
    String getAuthor();
    String getBrandName();
    String getUpdateTime();
    int getPlayCounts();
    String getThumbUrl();
    List<String> getImageUrls();
    List<String> getSmallImageUrls();
    boolean isDownloadApp();
    String getAppPublisher();
    String getAppVersion();
    String getAppPrivacyUrl();
    String getAppPermissionUrl();
    void onImpression(View view);
    void handleClick(View view);
}
