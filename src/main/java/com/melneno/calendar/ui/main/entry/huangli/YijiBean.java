/*
 * A serializable pair of two strings, a key and a value. Its value-based equals and hashCode let
 * lists of pairs held by TabooBean be compared element by element.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;

public class YijiBean implements Serializable {

    private String yjkey;
    private String yijivalue;

    public String getYjkey() {
        return yjkey;
    }

    public void setYjkey(String yjkey) {
        this.yjkey = yjkey;
    }

    public String getYijivalue() {
        return yijivalue;
    }

    public void setYijivalue(String yijivalue) {
        this.yijivalue = yijivalue;
    }


    public YijiBean(String key, String value) {
        this.yjkey=key;
        this.yijivalue=value;
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public YijiBean() {
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        YijiBean yijiBean = (YijiBean) o;

        if (yjkey != null ? !yjkey.equals(yijiBean.yjkey) : yijiBean.yjkey != null) return false;
        return yijivalue != null ? yijivalue.equals(yijiBean.yijivalue) : yijiBean.yijivalue == null;
    }

    /**
     * Follows the same field order as equals, with a null field counting as 0. A pair whose key
     * and value are both null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = yjkey != null ? yjkey.hashCode() : 0;
        result = 31 * result + (yijivalue != null ? yijivalue.hashCode() : 0);
        return result;
    }
}
