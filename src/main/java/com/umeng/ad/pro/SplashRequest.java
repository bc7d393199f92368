/*
 * Load parameters that SplashAdLoader passes through load and casts back in its hooks.
 */
package com.umeng.ad.pro;

import android.content.Context;

public final class SplashRequest extends LoadParams {

    Context context;
    SplashListener listener;
    int timeout;

}
