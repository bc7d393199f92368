/*
 * A LinearLayoutManager that allows vertical scrolling only while scrollEnabled is true; the field
 * defaults to false.
 */
package com.melneno.calendar.other.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled;

    protected ScrollLinearLayoutManager(){
        super(null);
    }

    @Override
    public boolean canScrollVertically() {
        if (!scrollEnabled) {
            return false;
        }
        return super.canScrollVertically();
    }
}
