/*
 * Callback interface for restyling a title view, given its index among totalCount titles.
 */
package com.melneno.calendar.ui.main.interfaces;

import android.view.View;

/**
 * Styles a title view when it stops being the selected one.
 */
public interface ItemStyleListener {
    void applyStyle(View view, int index, int totalCount);
}
