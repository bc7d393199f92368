/*
 * Clips its own drawing to a rounded rectangle that is rebuilt from the current size on every
 * draw, so a new radius shows after the invalidate() that setBottomRightRadius calls.
 */
package com.melneno.calendar.other.defineview.widget.gcss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose bottom-right corner can be rounded.
 */
public class RCImageView extends AppCompatImageView {

    private int bottomRightRadius;
    private final Path clipPath = new Path();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomRightRadius(int radius) {
        bottomRightRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        float r = bottomRightRadius;
        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only indexes 4 and 5 carry the radius; at 0 the clip is the plain rectangle.
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{0, 0, 0, 0, r, r, 0, 0}, Path.Direction.CW);
        canvas.save();
        // save and restore keep the clip to the image drawing alone.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
