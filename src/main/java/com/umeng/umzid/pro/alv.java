package com.umeng.umzid.pro;

public class alv {
    private String a;
    private int b;

    public alv(String label, int count) {
        this.a = label;
        this.b = count;
    }

    public int a() {
        return b;
    }
}
