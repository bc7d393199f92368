/*
 * Forwards each vertical scroll step that a GestureDetector reports to
 * ScheduleLayout.handleScroll, and ignores the horizontal distance.
 */
package com.melneno.calendar.other.defineview.slidelayout;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ScheduleGestureListener extends GestureDetector.SimpleOnGestureListener {
    private ScheduleLayout scheduleLayout;

    public ScheduleGestureListener(ScheduleLayout scheduleLayout) {
        this.scheduleLayout = scheduleLayout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the last Y minus the current Y, so it is positive when the finger moves up.
        scheduleLayout.handleScroll(distanceY);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector go on to report scrolls for this gesture.
        return true;
    }
}
