/*
 * Starts INVISIBLE, which keeps its layout space, until render shows it; resume only asks for a
 * new layout pass, and destroy drops every child and turns GONE, which frees the space.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A native ad view the SDK renders for its own source: hidden until rendered.
 */
public class AdNativeView extends FrameLayout {
    public AdNativeView(Context context) {
        super(context);
        setVisibility(View.INVISIBLE);
    }

    public void render() {
        setVisibility(View.VISIBLE);
    }

    public void resume() {
        requestLayout();
    }

    public void destroy() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
