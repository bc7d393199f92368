/*
 * Holds two strings that are set only by the constructor and read back through getters, with no
 * null checks.
 */
package com.melneno.calendar.ui.main.entry;

public class PairEntry {
    private String first;

    private String second;

    public PairEntry(String first, String second, String description, int type) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
