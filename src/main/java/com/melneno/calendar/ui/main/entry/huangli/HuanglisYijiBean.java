/*
 * Pairs two nullable strings in a serializable value object whose equals and hashCode both cover
 * the two fields.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;

/**
 * 宜忌实体类
 */
public class HuanglisYijiBean implements Serializable {
    private String yi;//宜做的事情
    private String ji;//尽量避免或者不做的事情

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HuanglisYijiBean that = (HuanglisYijiBean) o;

        if (yi != null ? !yi.equals(that.yi) : that.yi != null) return false;
        return ji != null ? ji.equals(that.ji) : that.ji == null;
    }

    public String getJi() {
        return ji;
    }

    public String getYi() {
        return yi;
    }

    @Override
    public int hashCode() {
        int result = yi != null ? yi.hashCode() : 0;
        // For example, yi null and ji "a" give 0*31+97 = 97, while yi "a" and ji null give 97*31 =
        // 3007, so swapping the values changes the hash.
        result = 31 * result + (ji != null ? ji.hashCode() : 0);
        return result;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }
}
