package com.melneno.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface FragmentContract {

    /**
     * A non-null return is used as the root view instead of inflating getLayoutId().
     */
    View getCachedView();

    int getLayoutId();

    void readArguments(Bundle args);

    void initData(final Context context);

    void initView(final View rootView);

    /**
     * Lazy Load Data (invoked once the fragment is first visible to the user)
     */
    void lazyLoad(final Context context);
}
