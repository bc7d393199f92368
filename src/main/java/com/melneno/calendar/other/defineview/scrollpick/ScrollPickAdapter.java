/*
 * Contract that a scrolling picker uses to read item height, offset, item count and the selected
 * index, and to mark an item view as selected or not.
 */
package com.melneno.calendar.other.defineview.scrollpick;

import android.view.View;

public interface ScrollPickAdapter {
    public int getItemHeight();
    public int getItemOffset();
    public int getSelectedIndex();
    public void setItemSelected(View view, boolean isSelected);

    public int getItemCount2();
}
