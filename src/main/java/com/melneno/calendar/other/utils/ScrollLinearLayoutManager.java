/*
 * Layout manager that blocks vertical scrolling until setScrollEnabled(true) is called, because
 * the flag starts false.
 */
package com.melneno.calendar.other.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled;

    protected ScrollLinearLayoutManager(){
        super(null);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        if (!scrollEnabled) {
            return false;
        }
        // When enabled, the base class still refuses vertical scrolling for a horizontal
        // orientation.
        return super.canScrollVertically();
    }
}
