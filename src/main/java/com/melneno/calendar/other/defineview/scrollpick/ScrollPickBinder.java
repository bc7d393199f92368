/*
 * Generic contract that fills an item view with a value of type T, toggles the view's selected
 * look and reports the item count.
 */
package com.melneno.calendar.other.defineview.scrollpick;

import android.view.View;

public interface ScrollPickBinder<T> {
    void bindItem(View item, T data);

    void setItemSelected(View item, boolean isSelected);

    int getItemCount();
}
