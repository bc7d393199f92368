/*
 * Base for ads shown with only an activity. internalShow records the listener before calling the
 * subclass's show, and clearImpressionListener drops it again.
 */
package com.umeng.ad.pro;

import android.app.Activity;

public abstract class ImpressionAd extends BaseAdAdapter {
    public ImpressionListener impressionListener;

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, ImpressionListener listener) {
        this.impressionListener = listener;
        show(activity);
    }

    public void clearImpressionListener(){
        impressionListener = null;
    }

}
