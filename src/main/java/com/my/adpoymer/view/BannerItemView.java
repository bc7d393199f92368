/*
 * Picks a picture URL from whichever ad object it is given and loads it through ImageLoader. Click
 * (type 3) and exposure (type 2) reports carry the page as their view, and each is followed by the
 * matching BannerListener call.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.ConfigResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * One page of the self-rendered banner: the ad's picture. show() reports its exposure once the
 * page is on screen.
 */
public class BannerItemView extends ImageView {
    private final ConfigResponse.AdSpaceConfig adInfo;
    private final BannerListener listener;

    public BannerItemView(Context context, ConfigResponse.AdSpaceConfig adInfo, String adType, Object item, List list,
                          BannerListener listener, int displayMode, BannerView bannerView) {
        super(context);
        this.adInfo = adInfo;
        this.listener = listener;
        // displayMode 1 stretches the picture to fill the page; any other value crops it centred.
        setScaleType(displayMode == 1 ? ScaleType.FIT_XY : ScaleType.CENTER_CROP);
        // A NativeUnifiedADData gives its image URL, a TTFeedAd the first entry of its image list
        // when that list is not empty; any other object leaves the page without a picture.
        String url = item instanceof NativeUnifiedADData ? ((NativeUnifiedADData) item).getImgUrl()
                : item instanceof TTFeedAd && !((TTFeedAd) item).getImageList().isEmpty() ? ((TTFeedAd) item).getImageList().get(0).getImageUrl() : null;
        if (url != null) {
            com.my.adpoymer.util.ImageLoader.getInstance().loadBitmap(url, new com.my.adpoymer.util.ImageLoader.Callback() {
                @Override
                public void onLoaded(android.graphics.drawable.Drawable drawable) {
                    setImageDrawable(drawable);
                }

                // A failed load leaves the page blank and reports nothing.
                @Override
                public void onError(Exception e) {
                }
            });
        }
        setOnClickListener(v -> {
            AdDisplayer.reportEvent(getContext(), adInfo, 3, "0", this);
            listener.onAdClick("");
        });
    }

    public void show() {
        AdDisplayer.reportEvent(getContext(), adInfo, 2, "0", this);
        listener.onAdDisplay("");
    }
}
