/*
 * Holds two nullable strings, set through either constructor or the setters, with equals and
 * hashCode over both fields.
 */
package com.melneno.calendar.ui.main.entry.huangli;

import java.io.Serializable;

public class ScjxBean implements Serializable {

    public ScjxBean(String bh, String jx) {
        this.bh = bh;
        this.jx = jx;
    }

    /**
     * Leaves both fields null; two such instances are equal and both hash to 0.
     */
    public ScjxBean() {
    }

    private String bh;
    private String jx;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScjxBean scjxBean = (ScjxBean) o;

        if (bh != null ? !bh.equals(scjxBean.bh) : scjxBean.bh != null) return false;
        return jx != null ? jx.equals(scjxBean.jx) : scjxBean.jx == null;
    }

    public String getBh() {
        return bh;
    }

    public String getJx() {
        return jx;
    }

    @Override
    public int hashCode() {
        // bh is folded first, so ("a", null) hashes to 97*31 = 3007 while (null, "a") hashes to
        // 97.
        int result = bh != null ? bh.hashCode() : 0;
        result = 31 * result + (jx != null ? jx.hashCode() : 0);
        return result;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }
}
