/*
 * Value holder set once through its constructor; only name and value can be read back, while text
 * and count stay internal.
 */
package com.melneno.calendar.ui.main.entry;

public class EntryItem {
    private String name;
    private String value;
    private String text;
    private int count;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public EntryItem(String name, String value, String text, int count) {
        this.name = name;
        this.value = value;
        this.text = text;
        this.count = count;
    }
}
