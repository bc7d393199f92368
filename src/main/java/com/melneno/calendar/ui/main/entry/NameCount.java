/*
 * Pairs a name with an integer count, both fixed at construction and exposed only through getters.
 */
package com.melneno.calendar.ui.main.entry;

public class NameCount {
    private String name;

    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
