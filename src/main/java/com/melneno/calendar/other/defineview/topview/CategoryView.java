/*
 * Built in code only, and gives itself a vertical LinearLayoutManager so each page can take an
 * adapter without any XML.
 */
package com.melneno.calendar.other.defineview.topview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * One category page of the category pager: a vertical child list.
 */
public class CategoryView extends ChildRecyclerView {

    public CategoryView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
