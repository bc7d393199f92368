/*
 * Two worker threads run BitmapUtil.load, and a main-looper Handler hands each result to the
 * caller's Callback, so the callback may touch views directly.
 */
package com.my.adpoymer.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad pictures off the main thread and answers on the main thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onLoaded(android.graphics.drawable.Drawable drawable);

        void onError(Exception e);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback fires exactly once per call: onLoaded with the bitmap wrapped in a drawable, or
     * onError with an IOException naming the URL. A third concurrent request waits in the pool's
     * queue.
     */
    public void loadBitmap(String url, Callback callback) {
        executor.execute(() -> {
            Bitmap bitmap = BitmapUtil.load(url);
            main.post(() -> {
                if (bitmap != null) {
                    callback.onLoaded(new BitmapDrawable(null, bitmap));
                } else {
                    callback.onError(new java.io.IOException("image not loaded: " + url));
                }
            });
        });
    }
}
