/*
 * Bodies are kept as fractions of the layout's size, so one shared animator moves them all and
 * onDraw scales them to pixels; release stops the motion, clean empties the list.
 */
package com.my.adpoymer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The falling-objects layer over the GDT "falling" splash: each added body drops from the top to
 * the bottom of the layout while the splash shows.
 */
public class FallingLayout extends FrameLayout {
    /**
     * Each entry is {x, y} as fractions of width and height; y starts between -1 and 0, above the
     * top edge.
     */
    private final List<float[]> bodies = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private ValueAnimator animator;

    public FallingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the bodies would never be painted.
        setWillNotDraw(false);
        paint.setColor(0xCCE53935);
    }

    /** Adds count bodies at random places above the top edge and starts the fall. */
    public void addFallingBody(int count) {
        for (int i = 0; i < count; i++) {
            bodies.add(new float[]{random.nextFloat(), -random.nextFloat()});
        }
        // Only the first call creates the animator; later bodies join the running one.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(5000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                for (float[] b : bodies) {
                    // Each update moves a body down 1% of the height regardless of the animated
                    // value, so speed follows the frame rate; past the bottom it restarts, e.g.
                    // 1.005 becomes -0.1.
                    b[1] = b[1] > 1f ? -0.1f : b[1] + 0.01f;
                }
                invalidate();
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is a fortieth of the width: 27 px on a 1080 px layout.
        float r = getWidth() / 40f;
        for (float[] b : bodies) {
            canvas.drawCircle(b[0] * getWidth(), b[1] * getHeight(), r, paint);
        }
    }

    /** Stops the fall. */
    public void release() {
        if (animator != null) {
            animator.cancel();
            // Bodies stay where they stopped; the next addFallingBody builds a fresh animator.
            animator = null;
        }
    }

    /** Removes every body. */
    public void clean() {
        bodies.clear();
        invalidate();
    }
}
