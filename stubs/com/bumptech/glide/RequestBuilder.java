package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide's {@code com.bumptech.glide.RequestBuilder}: fetches the image off the main
 * thread and shows it in the ImageView; a failed fetch leaves the view as it was.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public void into(final ImageView view) {
        if (url == null || url.isEmpty()) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // Unlike Glide, nothing is cached and an earlier load into this view is not cancelled, so
        // a slow older fetch can win.
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    handler.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // as a failed load: nothing shown
            }
        });
    }
}
