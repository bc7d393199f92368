/*
 * Subclass of MyzxrAdapter that changes only the platform tag passed up, so all of its behavior is
 * the parent's deferred no-fill fallback.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;

import java.util.List;

/**
 * Native adapter of the SDK's own source ("my"): the same no-fill path as {@link MyzxrAdapter}.
 */
public class MyNativeAdapter extends MyzxrAdapter {
    /**
     * The position argument is not forwarded. Calling the package-private parent constructor lets
     * this class pass "my" as the platform instead of "myzxr".
     */
    public MyNativeAdapter(Context context, FragmentManager fragmentManager, String slotKey, Object listener, String adPosition, AdSpaceConfig adModel, ViewGroup container, List<AdSpaceConfig> adModels, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer, int position) {
        super(context, fragmentManager, slotKey, listener, adPosition, adModel, "my", container, adModels, insertManager, videoManager, bannerManager, secondContainer);
    }
}
