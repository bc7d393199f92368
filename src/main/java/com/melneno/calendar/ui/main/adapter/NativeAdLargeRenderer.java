/*
 * Renders a native ad into one reusable layout for a large ad slot. createView inflates that
 * layout once and detaches it from any earlier parent so it can be placed again. renderAdView
 * clears what the last ad left behind, then fills the layout in one of two ways. In template mode
 * only the ad's media view is shown. In self-rendered mode it shows the icon, choice icon, media
 * or main image, title, description, call to action and source. Views created or filled in
 * self-rendered mode are collected in views, which getViews exposes.
 */
package com.melneno.calendar.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.melneno.calendar.R;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLargeRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * The single inflated layout handed out by every createView call.
     */
    View view;
    Context context;
    /**
     * Rebuilt on each renderAdView call; in template mode it stays empty.
     */
    List<View> views = new ArrayList<>();
    int position;
    public NativeAdLargeRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int pos) {
        // Inflated only on first use; later calls hand back the same view.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }

        position = pos;
        // Detaching is needed because a view can have only one parent, and the caller adds the
        // returned view to its own container.
        if(view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        // 在该方法，提供数据来填充view
        views.clear();
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView callToActionView = view.findViewById(R.id.native_ad_install_btn);
        TextView adFrom = view.findViewById(R.id.native_ad_from);

        FrameLayout mainMedia = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconContainer = view.findViewById(R.id.native_ad_image);
        ATNativeImageView iconImageView = view.findViewById(R.id.native_ad_logo);

        //数据填充
        titleView.setText("");
        // Every text and container is reset first because the layout is reused, so the previous
        // ad's content would otherwise stay on screen.
        descView.setText("");
        callToActionView.setText("");
        adFrom.setText("");
        titleView.setText("");
        mainMedia.removeAllViews();
        iconContainer.removeAllViews();
        iconImageView.setImageDrawable(null);

        //创建广告的MediaView
        View admobMediaView = nativeAd.getAdMediaView(mainMedia, mainMedia.getWidth());
        //模版渲染
        if(nativeAd.isNativeExpress()) {
            // Template ads draw themselves inside the media view, so the self-rendered fields are
            // hidden and the method returns before filling them.
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            callToActionView.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
            iconContainer.setVisibility(View.GONE);
            // The media view may still be attached from an earlier render, so it is removed from
            // that parent before being added here.
            if(admobMediaView.getParent() != null) {
                ((ViewGroup) admobMediaView.getParent()).removeView(admobMediaView);
            }
            // Width fills the area and height wraps the template's own content.
            mainMedia.addView(admobMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        } else {
            // Self-rendered mode makes the fields visible again, since an earlier template render
            // may have hidden them.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            callToActionView.setVisibility(View.VISIBLE);
            iconImageView.setVisibility(View.VISIBLE);
            iconContainer.setVisibility(View.VISIBLE);
        }

        // 优先获取icon view
        View iconView = nativeAd.getAdIconView();
        // Fallback image view for the icon; it is added and loaded from getIconImageUrl only when
        // the ad supplies no icon view.
        ATNativeImageView tempImageView = new ATNativeImageView(context);
        if(iconView == null) {
            iconContainer.addView(tempImageView);
            tempImageView.setImage(nativeAd.getIconImageUrl());
            views.add(tempImageView);
        } else {
            iconContainer.addView(iconView);
        }

        // The choice icon is loaded only when a URL is given; otherwise iconImageView stays
        // cleared.
        if(!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
            iconImageView.setImage(nativeAd.getAdChoiceIconUrl());
        }
        // The ad's own media view is preferred; without one, the main image URL is loaded into a
        // new image view that fills the area.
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

        titleView.setText(nativeAd.getTitle());
        descView.setText(nativeAd.getDescriptionText());
        callToActionView.setText(nativeAd.getCallToActionText());
        // The source label is shown only for a non-empty value and hidden otherwise.
        if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
            adFrom.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
            adFrom.setVisibility(View.VISIBLE);
        } else {
            adFrom.setVisibility(View.GONE);
        }
        // The text views are added last, after any image views created above.
        views.add(titleView);
        views.add(descView);
        views.add(callToActionView);
    }

    public List<View> getViews() {
        return views;
    }
}
