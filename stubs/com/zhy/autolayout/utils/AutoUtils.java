package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Stand-in for AutoLayout's {@code com.zhy.autolayout.utils.AutoUtils} (hongyang's AutoLayout, not
 * served). BaseHolder calls it only when ButterKnifeBinder.isEnabled(), which is never true here, so
 * it leaves the view as laid out.
 */
public class AutoUtils {

    /**
     * Leaves the view at its laid-out size, unlike AutoLayout, which scales the view's size to the
     * screen.
     */
    public static void autoSize(View view) {
    }
}
