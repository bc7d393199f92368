/*
 * Sizes the list to a whole number of rows and makes it always come to rest with one row centred.
 * setAdapter opens at the adapter's selected index. onMeasure fixes the height from the adapter's
 * row height and row count. When scrolling goes idle, the child nearest the centre is smoothly
 * scrolled into the middle. That smooth scroll ends in another idle state, which finds no offset
 * and marks the selection, as any layout change also does.
 */
package com.melneno.calendar.other.defineview.scrollpick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list picker: shows getItemCount2() rows, snaps the row nearest the centre line to
 * it when scrolling stops, and tells the adapter which row is selected. Opens on the adapter's
 * getSelectedIndex() item; getItemOffset() empty rows pad both ends.
 */
public class ScrollPickerView extends RecyclerView {
    /**
     * Row height in pixels, set in onMeasure: the adapter's own value when it is positive, else
     * the first child's measured height.
     */
    private int itemHeight;

    public ScrollPickerView(Context context) {
        super(context);
    }

    public ScrollPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollPickAdapter pickAdapter() {
        // Null for any adapter that isn't a ScrollPickAdapter, so every picker step does nothing
        // for plain adapters.
        return getAdapter() instanceof ScrollPickAdapter ? (ScrollPickAdapter) getAdapter() : null;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        ScrollPickAdapter pick = pickAdapter();
        // Needs a LinearLayoutManager to be set already; with offset 0 the selected index is
        // placed at the top edge of the list.
        if (pick != null && getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(pick.getSelectedIndex(), 0);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        ScrollPickAdapter pick = pickAdapter();
        if (pick == null || getChildCount() == 0) {
            return;
        }
        itemHeight = pick.getItemHeight() > 0 ? pick.getItemHeight() : getChildAt(0).getMeasuredHeight();
        // The height becomes rows times row height, e.g. 5 rows of 40 px give 200 px; a zero on
        // either side keeps the size RecyclerView measured.
        if (itemHeight > 0 && pick.getItemCount2() > 0) {
            setMeasuredDimension(getMeasuredWidth(), itemHeight * pick.getItemCount2());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            markSelected();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View center = centerChild();
            if (center != null) {
                // Pixel distance from the child's middle to the view's middle; it is positive when
                // the child sits below centre, so scrolling by it lifts the child into place.
                int dy = (center.getTop() + center.getBottom()) / 2 - getHeight() / 2;
                if (dy != 0) {
                    smoothScrollBy(0, dy);
                    return;
                }
            }
            // Reached only when no child needs moving, so the selection is marked once the list is
            // at rest.
            markSelected();
        }
    }

    private View centerChild() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - getHeight() / 2);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void markSelected() {
        ScrollPickAdapter pick = pickAdapter();
        View center = centerChild();
        if (pick == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            pick.setItemSelected(getChildAt(i), getChildAt(i) == center);
        }
    }
}
