/*
 * One main-looper Runnable reposts itself every showTime milliseconds between start and stop,
 * advancing one page with a smooth scroll whenever the adapter has more than one page.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * A banner pager that turns to the next page every show time while started.
 */
public class AutoPlayViewPager extends LazyViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long showTime = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts even when it could not advance, so the timer keeps running until stop.
            handler.postDelayed(this, showTime);
        }
    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Seconds per page (0 or less keeps the last value). */
    public void setShowTime(long seconds) {
        if (seconds > 0) {
            // Example: 5 gives 5000 ms, which applies from the next repost.
            showTime = seconds * 1000;
        }
    }

    public void start() {
        // Removing first means repeated start calls never stack two timers.
        stop();
        handler.postDelayed(next, showTime);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }
}
