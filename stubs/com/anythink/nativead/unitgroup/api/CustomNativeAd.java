package com.anythink.nativead.unitgroup.api;

import android.view.View;

/**
 * Stand-in for AnyThink's native ad: the fields a renderer reads. The ad network isn't served
 * here, so no ad is ever filled and every field is empty.
 */
public abstract class CustomNativeAd {
    public View getAdMediaView(Object... params) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }
}
