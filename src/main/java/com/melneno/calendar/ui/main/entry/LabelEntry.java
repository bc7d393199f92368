/*
 * Holds three display strings and an integer type code. All four are set once in the constructor
 * and read through getters, with no null checks, so any of them may be null.
 */
package com.melneno.calendar.ui.main.entry;

public class LabelEntry {
    private String title;
    private String subtitle;
    private String description;
    private int type;

    public LabelEntry(String title, String subtitle, String description, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
