/*
 * Renders a native ad into one reusable layout that shows only a media area. createView inflates
 * the layout once and detaches it from any earlier parent before returning it. renderAdView
 * empties the media area and fills it with the ad's media view, or with a main image loaded from
 * its URL when there is none. views lists the fallback image, if any, and the media container, and
 * getViews exposes it.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.melneno.calendar.R;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdSmallRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    View view;
    int position;
    Context context;
    List<View> views = new ArrayList<>();

    public NativeAdSmallRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int pos) {
        // Inflated on first use only, then returned on every later call after leaving its previous
        // parent.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.native_ad_small_item, null);
        }

        position = pos;

        if(view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        //在该方法，提供数据来填充view
        views.clear();

        FrameLayout mainMedia = view.findViewById(R.id.native_ad_content_image_area);
        // Cleared first because the same layout is reused across ads.
        mainMedia.removeAllViews();
        //创建广告的MediaView
        View admobMediaView = nativeAd.getAdMediaView(mainMedia, mainMedia.getWidth());
        //模版渲染
        if(nativeAd.isNativeExpress()) {
            // In template mode the media view is moved into the area and the method returns with
            // views left empty.
            if(admobMediaView.getParent() != null) {
                ((ViewGroup) admobMediaView.getParent()).removeView(admobMediaView);
            }
            mainMedia.addView(admobMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        // The media view fills the area once it is detached from any earlier parent; otherwise a
        // new image view shows the main image URL.
        if(admobMediaView != null) {
            if (admobMediaView.getParent() != null) {
                ((ViewGroup) admobMediaView.getParent()).removeView(admobMediaView);
            }
            mainMedia.addView(admobMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ATNativeImageView bigImage = new ATNativeImageView(context);
            bigImage.setImage(nativeAd.getMainImageUrl());
            FrameLayout.LayoutParams bigParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bigImage.setLayoutParams(bigParams);
            mainMedia.addView(bigImage, bigParams);
            views.add(bigImage);
        }
        // The media container itself is listed too, so views holds one or two entries after a
        // self-rendered ad.
        views.add(mainMedia);
    }

    public List<View> getViews() {
        return views;
    }
}
