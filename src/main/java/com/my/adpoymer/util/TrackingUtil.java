/*
 * report walks a creative's tracking list and sends one HTTP request per URL of every entry whose
 * type matches; trackClick uses it for clicks. The rest are stateless view helpers, except
 * isFastClick, which keeps one click time for the whole process.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.my.adpoymer.http.HttpClient;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.falcon.FalEntry.DataBean.AdspaceBean.CreativeBean;

import java.util.List;

/**
 * Third-party tracking of the own-server ("falcon") ads, plus the small view helpers the SDK's
 * views share.
 */
public class TrackingUtil {
    private static long lastClickTime;

    /** Calls every tracking URL of the given event type. */
    public static void report(List<CreativeBean.Tracking> trackings, String type, Context context) {
        if (trackings == null) {
            return;
        }
        for (CreativeBean.Tracking tracking : trackings) {
            // type must not be null; matching is exact and case-sensitive, and entries without
            // URLs are skipped.
            if (type.equals(tracking.getType()) && tracking.getUrls() != null) {
                for (String url : tracking.getUrls()) {
                    HttpClient.getInstance().execute(new HttpRequest(null).setUrl(url));
                }
            }
        }
    }

    public static void trackClick(Context context, CreativeBean creative, ConfigResponse.AdSpaceConfig adInfo) {
        report(creative.getTrackings(), "ck", context);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds: 5 dp at density 2.75 is 13.75, plus 0.5 is 14.25,
        // so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when called again within 800 ms of the last call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Every caller shares the time and each call updates it: taps at 0, 500 and 1400 ms give
        // false, true, false. The first call ever is false, since the time starts at 0.
        boolean fast = now - lastClickTime < 800;
        lastClickTime = now;
        return fast;
    }
}
