package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's {@code com.flyco.tablayout.listener.OnTabSelectListener}: a tab
 * click on another tab selects it, a click on the current tab reselects it.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
