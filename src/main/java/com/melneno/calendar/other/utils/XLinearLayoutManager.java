/*
 * Adds nothing to LinearLayoutManager: its one constructor passes the context on, giving the
 * default vertical, top-to-bottom list.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the festival detail screen.
 */
public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }
}
