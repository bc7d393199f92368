/*
 * Holds a label with a count; only the count can be read.
 */
package com.umeng.umzid.pro;

public class alv {
    private String label;
    private int count;

    public alv(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
