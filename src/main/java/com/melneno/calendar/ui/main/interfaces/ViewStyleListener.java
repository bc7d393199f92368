/*
 * Counterpart of the unselect callback; it receives the view, its index and the total number of
 * titles.
 */
package com.melneno.calendar.ui.main.interfaces;

import android.view.View;

/**
 * Styles a title view when it becomes the selected one.
 */
public interface ViewStyleListener {
    void applyStyle(View view, int index, int totalCount);
}
