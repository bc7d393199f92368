package com.melneno.calendar.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface FragmentContract {

    /**
     * A non-null return is used as the root view instead of inflating getLayoutId().
     */
    View createCustomView();

    int getLayoutId();

    void initArguments(Bundle args);

    void onHostReady(final Context context);

    void initViews(final View rootView);

    /**
     * Lazy Load Data (invoked once the fragment is first visible to the user)
     */
    void onLazyLoad(final Context context);
}
