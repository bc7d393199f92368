/*
 * The one-argument constructor delegates with null attributes, so nested scrolling is switched on
 * whether the list is created in code or inflated.
 */
package com.melneno.calendar.other.defineview.topview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a category page, nested in the outer list.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
