package com.melneno.calendar.ui;

import android.content.Context;

public interface ActivityContract {

    /**
     * Layout resource that BaseActivity inflates in onCreate before binding views.
     */
    int getLayoutId();

    /**
     * Init Data (All View Must be Initialized)
     */
    void onPreInit(final Context context);
}
