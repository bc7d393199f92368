/*
 * Two text values with getters only; nothing in the class sets them, so unset ones read as null.
 */
package com.melneno.calendar.ui.main.entry;

/**
 * Almanac text shown with a day's schedules.
 */
public class AlmanacPojo {
    private String summary;
    private String content;

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }
}
