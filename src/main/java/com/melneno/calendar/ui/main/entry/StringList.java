/*
 * Wraps a string list; getItems returns the live list, so callers add to it directly.
 */
package com.melneno.calendar.ui.main.entry;

import java.util.ArrayList;

public class StringList {
    ArrayList<String> items = new ArrayList<>();

    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
