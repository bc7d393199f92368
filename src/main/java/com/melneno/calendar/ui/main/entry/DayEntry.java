/*
 * Immutable value holder for one day entry: all five values are set once through the constructor
 * and only read back through getters, so changing one means building a new DayEntry.
 */
package com.melneno.calendar.ui.main.entry;

public class DayEntry {
    private String title;
    private String subtitle;
    private String date;
    private String note;
    private int type;

    public String getDate() {
        return date;
    }

    public DayEntry(String title, String subtitle, String date, String note, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.note = note;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }
}
