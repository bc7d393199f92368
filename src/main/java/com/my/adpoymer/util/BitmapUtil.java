/*
 * load blocks the calling thread on the network, which is why ImageLoader runs it on its worker
 * threads; blur works on a bitmap already in memory and returns a new one.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from a URL (on a background thread) and blurs it for the padding background.
 */
public class BitmapUtil {
    public static Bitmap load(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // A timeout, an HTTP error status or a bad URL becomes null, as does data
            // BitmapFactory cannot decode; the connection is closed either way.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** A box blur: scaled down by the radius and back up. */
    public static Bitmap blur(Context context, Bitmap source, float radius) {
        // Example: a 1080x1920 picture at radius 8 shrinks to 135x240 and is stretched back;
        // Math.max keeps at least one pixel, so a small picture or a big radius never gives a zero
        // size.
        int w = Math.max(1, (int) (source.getWidth() / radius));
        int h = Math.max(1, (int) (source.getHeight() / radius));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
