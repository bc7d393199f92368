/*
 * Holds the scrollable container that HeaderScrollView consults before letting a downward drag
 * bring the header back.
 */
package com.melneno.calendar.other.defineview.headerScrollView;

import android.view.View;

/**
 * Tells whether the current inner list of a {@link HeaderScrollView} is at its top.
 */
public class HeaderScrollHelper {

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True without a container or scrollable view, or when the view cannot scroll further up.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getPagerView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Supplies the view that scrolls under the header, e.g. the news pager.
     */
    public interface ScrollableContainer {
        View getPagerView();
    }
}
