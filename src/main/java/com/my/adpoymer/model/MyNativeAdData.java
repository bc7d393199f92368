/*
 * A common view of a native ad's content and lifecycle. Display code can read its text and images,
 * attach a NativeInfoListener and bind it into a NativeAdContainer, whatever class backs it.
 */
package com.my.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.interfaces.NativeInfoListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface MyNativeAdData {
    String getDesc();

    void destroy();

    void resume();

    String getTitle();

    String getImgUrl();

    List<String> getImgList();

    String getIconUrl();

    boolean isAppAd();

    void setNativeInfoListener(NativeInfoListener listener);

    /**
     * Takes the context, the container that hosts the ad, and the views inside it that should
     * respond to clicks.
     */
    void bindAdToView(Context adc, NativeAdContainer container, List<View> clickableViews);
}
