/*
 * Pairs an integer id with the label text shown for a picker row.
 */
package com.melneno.calendar.ui.dialog;

public class PickerItem {
    public int id;
    public String label;

    public PickerItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
