package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's {@code com.bumptech.glide.Glide} (the real AAR needs newer AndroidX than
 * the build links): {@code Glide.with(context).load(url).into(imageView)}.
 */
public class Glide {
    public static RequestManager with(Context context) {
        // Unlike Glide, the context is ignored, so loads are not bound to any lifecycle.
        return new RequestManager();
    }
}
