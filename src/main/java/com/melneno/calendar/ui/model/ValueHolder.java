/*
 * Holds one int fixed at construction and read back through getValue.
 */
package com.melneno.calendar.ui.model;

public class ValueHolder {
    private int value;

    public ValueHolder(String title, int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
