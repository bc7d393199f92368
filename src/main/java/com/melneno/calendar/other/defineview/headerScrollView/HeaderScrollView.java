/*
 * Implements the header collapse by scrolling this layout itself: onMeasure works out maxY,
 * onInterceptTouchEvent decides on each move whether the drag belongs to this view or a child,
 * onTouchEvent turns moves into scrollBy, and the scrollTo override clamps every scroll to 0..maxY
 * and notifies the listener. The position lives in the view's own scrollY, so programmatic scrolls
 * and animateScrollY pass the same clamp and callback.
 */
package com.melneno.calendar.other.defineview.headerScrollView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below
 * it: the last child is given the full height, so a drag first moves this view by up to the
 * header's height (maxY), then the inner list scrolls. Each scroll position is reported as
 * {@code onScroll(y, maxY)}; y == maxY means the header is fully hidden.
 */
public class HeaderScrollView extends LinearLayout {

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int maxY;
    /**
     * Y of the last event that moved the view or passed the slop check; moves are measured from
     * it.
     */
    private float lastY;
    private boolean dragging;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        View header = getChildAt(0);
        View content = getChildAt(getChildCount() - 1);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The last child is remeasured to exactly this view's height, so it fills the view once
        // the header has scrolled away.
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredHeight();
        }
        // maxY is how far the children overflow: header 200 plus content 1000 in a 1000-pixel view
        // gives 200.
        maxY = Math.max(0, total - height);
        if (maxY == 0) {
            maxY = header.getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up; lastY updates only past the slop, so
                // small moves add up until they cross it.
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy > 0;
                    // Upward drags are taken while the header is still partly visible; downward
                    // ones only when this view is scrolled and the inner list is at its top,
                    // otherwise the child keeps scrolling.
                    dragging = up ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // scrollBy goes through the scrollTo override, so each step is clamped and reported.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored; with maxY 200, y 250 becomes 200 and -10 becomes 0. The listener fires on
        // every call, even when the position does not change.
        int target = Math.max(0, Math.min(y, maxY));
        super.scrollTo(0, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int y, int maxY);
    }

    /** Scrolls from fromY to toY over 300 ms. */
    public void animateScrollY(int fromY, int toY) {
        ValueAnimator animator = ValueAnimator.ofInt(fromY, toY);
        animator.setDuration(300);
        // Each frame goes through scrollTo, so the animation is clamped and reported like a drag.
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
