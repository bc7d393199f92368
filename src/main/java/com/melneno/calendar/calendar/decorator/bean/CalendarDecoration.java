/*
 * Immutable value for one day's marker, set once in the constructor. CalendarDataCache writes it
 * to its marker table and rebuilds it from that table, splitting dateKey into year and month
 * columns.
 */
package com.melneno.calendar.calendar.decorator.bean;

/**
 * Work/rest marker of one day from the server's vacation list: marker 1 休 (rest), 2 班 (work).
 */
public class CalendarDecoration {
    /** yyyyMMdd */
    private String dateKey;
    private String name;
    private int marker;

    public CalendarDecoration(String dateKey, String name, int marker) {
        this.dateKey = dateKey;
        this.name = name;
        this.marker = marker;
    }

    public String getDateKey() {
        return dateKey;
    }

    public String getName() {
        return name;
    }

    public int getMarker() {
        return marker;
    }
}
