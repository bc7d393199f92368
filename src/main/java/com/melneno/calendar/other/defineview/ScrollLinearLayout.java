/*
 * LinearLayout that feeds every touch it sees to a GestureDetector whose onFling reports day steps
 * to a SlideListener. It watches through onInterceptTouchEvent without claiming the gesture, so
 * children still get taps and scrolls, and it also handles events itself when no child takes them.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that turns a horizontal fling into a day step: a fling to the right shows the
 * previous day, a fling to the left the next day. Vertical movement and taps pass through.
 */
public class ScrollLinearLayout extends LinearLayout {

    /**
     * Minimum horizontal travel, in raw pixels, for a fling to count.
     */
    private static final int MIN_FLING_DISTANCE = 80;

    private SlideListener slideListener;
    private final GestureDetector detector;

    public ScrollLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // GestureDetector can deliver a null first event, and without a listener there is
                // nothing to report.
                if (e1 == null || slideListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Rejects short or mostly vertical flings: dx 120, dy 40 passes and goes to
                // onPreviousDay; dx -90, dy 100 is ignored.
                if (Math.abs(dx) < MIN_FLING_DISTANCE || Math.abs(dx) < Math.abs(dy)) {
                    return false;
                }
                if (dx > 0) {
                    slideListener.onPreviousDay();
                } else {
                    slideListener.onNextDay();
                }
                return true;
            }
        });
    }

    public void setSetOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // Only observes; super normally does not intercept, so children keep the events.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here once a touch reaches this view.
        return true;
    }

    public interface SlideListener {
        void onPreviousDay();

        void onNextDay();
    }
}
