/*
 * Callbacks for a tab at a given position becoming selected or unselected.
 */
package com.umeng.ad.pro;

public interface TabSelectListener {
    void onTabSelected(int position);

    void onTabUnselected(int position);
}
