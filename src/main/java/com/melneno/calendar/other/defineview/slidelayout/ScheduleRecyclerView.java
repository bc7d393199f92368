/*
 * RecyclerView that can be told to swallow every touch, reports whether its content sits at the
 * very top, and passes child focus changes to its focus-change listener.
 */
package com.melneno.calendar.other.defineview.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScheduleRecyclerView extends RecyclerView {
    /**
     * This starts as true, so touches reach the list until setIsIdle(false) is called.
     */
    private boolean idle = true;

    public ScheduleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScheduleRecyclerView(Context context) {
        this(context, null);
    }

    public ScheduleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isAtTop() {
        // An offset of 0 means no content has scrolled past the top edge.
        return computeVerticalScrollOffset() == 0;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (getOnFocusChangeListener() != null) {
            // The direct child is reported with false and the focused descendant with true. When
            // both are the same view, the listener gets false and then true.
            getOnFocusChangeListener().onFocusChange(child, false);
            getOnFocusChangeListener().onFocusChange(focused, true);
        }
    }

    public void setIsIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!idle) {
            // Returning true consumes the event without dispatching it, so neither the list nor
            // its children react while the view is not idle.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
