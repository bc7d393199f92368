/*
 * Loads an ad for the "zxr" platform by requesting unified native data through the GDT SDK,
 * whatever the slot type. ZxrNativeListener then renders the data as a splash, banner or
 * interstitial view and stores the banner or interstitial back on this adapter. handleLoadFailure
 * is the shared failure path: it tries the next ad space, and when none remains it sends the
 * message to the listener for the slot type. show and destroy act only on the interstitial holder.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdLog;
import com.my.adpoymer.view.AdRequestHolder;
import com.my.adpoymer.view.BannerView;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.List;

public class ZxrAdapter extends BaseAd {
    AdRequestHolder interstitialView;
    BannerView bannerView;

    public ZxrAdapter(Context context, FragmentManager fragmentManager, String adKey, Object targetPage, String slotType, ConfigResponse.AdSpaceConfig selectedSpace, ViewGroup adContainer, List<ConfigResponse.AdSpaceConfig> spaceList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup bannerContainer, int adWidth) {
        super(context, fragmentManager, adKey, slotType, selectedSpace, "zxr", targetPage, spaceList, adContainer, insertManager, videoManager, bannerManager, bannerContainer);
        try {
            // The selected space's render count sets how many ads are requested. Setup exceptions
            // are logged and swallowed, so no failure callback follows.
            loadNativeUnified(slotType, selectedSpace, selectedSpace.getRenderCount());
        } catch (Exception e) {
            AdLog.getInstance(context).log(e);
        }
    }

    @Override
    public void show() {
        AdRequestHolder adRequestHolder = this.interstitialView;
        if (adRequestHolder != null) {
            adRequestHolder.show();
            // After showing, the manager's reference that ZxrNativeListener set on load is
            // cleared.
            this.insertManager.adapter = null;
        }
    }

    /**
     * retryCount is passed unchanged to the next load. With no next space, slot types outside the
     * four below (such as "_video") get no callback. The string concatenation turns a null message
     * into "null".
     */
    void handleLoadFailure(String slotType, int retryCount, String errorMessage) {
        ConfigResponse.AdSpaceConfig nextModel = getNextModel();
        if (nextModel != null) {
            loadAdByPlatform(this.context, this.fragmentManager, nextModel, this.insertManager, this.videoManager, this.bannerManager, retryCount);
        } else if (slotType.equals("_natives")) {
            nativeListener.onAdFailed(errorMessage+ "");
        } else if (slotType.equals("_open")) {
            spreadListener.onAdFailed(errorMessage+ "");
        } else if (slotType.equals("_banner")) {
            bannerListener.onAdFailed(errorMessage+ "");
        } else if (slotType.equals("_insert")) {
            this.insertListener.onAdFailed(errorMessage+ "");
        }
    }

    private void loadNativeUnified(String slotType, ConfigResponse.AdSpaceConfig selectedSpace, int renderCount) {
        new NativeUnifiedAD(this.context, this.adKey, this.codeId, new ZxrNativeListener(this, selectedSpace, slotType)).loadData(selectedSpace.getRenderCount());
    }

    @Override
    public void destroy() {
        // Only the interstitial holder is destroyed; a banner view stored on this adapter is not
        // touched here.
        AdRequestHolder adRequestHolder = this.interstitialView;
        if (adRequestHolder != null) {
            adRequestHolder.destroy();
            this.insertManager.adapter = null;
        }
    }
}
