/*
 * Ad adapter that never loads a creative. Construction schedules one no-fill step on the main
 * thread. That step records a failure statistic, then either hands loading to the next configured
 * platform or reports failure to the first listener the base class holds. Subclasses reach the
 * same path through the package-private constructor with another platform tag.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;

import java.util.List;

/**
 * Adapter for the SDK's own third-party source ("myzxr", rendered as "fmobizxr"). That source has
 * no creative to offer here, so the adapter reports the failure and falls back to the next platform
 * by priority, or tells the listener when none is left.
 */
public class MyzxrAdapter extends BaseAd {
    final AdSpaceConfig adModel;

    /**
     * Public entry point: the position argument is dropped and the platform tag is fixed to myzxr.
     */
    public MyzxrAdapter(Context context, FragmentManager fragmentManager, String slotKey, Object listener, String adPosition, AdSpaceConfig adModel, ViewGroup container, List<AdSpaceConfig> adModels, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer, int position) {
        this(context, fragmentManager, slotKey, listener, adPosition, adModel, "myzxr", container, adModels, insertManager, videoManager, bannerManager, secondContainer);
    }

    MyzxrAdapter(Context context, FragmentManager fragmentManager, String slotKey, Object listener, String adPosition, AdSpaceConfig adModel, String platform, ViewGroup container, List<AdSpaceConfig> adModels, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer) {
        super(context, fragmentManager, slotKey, adPosition, adModel, platform, listener, adModels, container, insertManager, videoManager, bannerManager, secondContainer);
        this.adModel = adModel;
        // Posting rather than calling directly lets this constructor and any subclass constructor
        // finish before noFill runs. It also puts the listener callbacks on the main thread.
        new Handler(Looper.getMainLooper()).post(this::noFill);
    }

    private void noFill() {
        String reason = "无广告填充";
        reportStatistics(ClientParam.StatisticsType.fl, adModel, reason, null);
        // getNextModel comes from BaseAd. A non-null result restarts loading with that config at
        // index 0, and no listener is told here.
        AdSpaceConfig next = getNextModel();
        if (next != null) {
            loadAdByPlatform(context, fragmentManager, next, insertManager, videoManager, bannerManager, 0);
        } else if (spreadListener != null) {
            spreadListener.onAdFailed(reason);
        } else if (insertListener != null) {
            insertListener.onAdFailed(reason);
        } else if (bannerListener != null) {
            bannerListener.onAdFailed(reason);
        } else if (nativeListener != null) {
            nativeListener.onAdFailed(reason);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void show() {
    }
}
