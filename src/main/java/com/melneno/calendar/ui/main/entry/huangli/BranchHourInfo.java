/*
 * Holds seven String values, each stored and returned as given by its own setter and getter;
 * nothing is validated, computed or defaulted, so every field reads null until it is set.
 */
package com.melneno.calendar.ui.main.entry.huangli;

//十二时辰对应的时刻
public class BranchHourInfo {

    private String dateStr;
    /**
     * Getters and setters form matching pairs with no rules across fields, so the values can be
     * filled in any order or left unset.
     */
    private String jx;
    private String bh;
    private String cs;
    private String cxfgod;
    private String j;
    private String y;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCxfgod() {
        return cxfgod;
    }

    public void setCxfgod(String cxfgod) {
        this.cxfgod = cxfgod;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
