/*
 * Read-only text fields with getters and no setters or constructor, so a field absent from the
 * data reads as null. The calendar fragment reads only getYi and getJi and takes the first
 * space-separated item of each.
 */
package com.melneno.calendar.ui.main.entry.huangli;

/**
 * One day of the almanac as the calendar API sends it (the list payload of "calendar/details").
 * shichengjixiong is a JSON object of the twelve hours and their luck; branchHourInfo is the JSON
 * text handed on to the hour screen.
 */
public class HuangliEntry {

    private String tgdz;
    private String weekDay;
    private String weeks;
    /**
     * Space-separated items; the home card shows only the text before the first space, so "a b c"
     * shows as "a".
     */
    private String yi;
    private String ji;
    private String wx;
    private String cs;
    private String zs;
    private String shenershen;
    private String erba;
    private String jsyq;
    private String taishen;
    private String pzbj;
    private String xsyj;
    /**
     * Kept as raw JSON text and not parsed into fields here.
     */
    private String shichengjixiong;
    private String branchHourInfo;

    public String getTgdz() {
        return tgdz;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }

    public String getWx() {
        return wx;
    }

    public String getCs() {
        return cs;
    }

    public String getZs() {
        return zs;
    }

    public String getShenershen() {
        return shenershen;
    }

    public String getErba() {
        return erba;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getTaishen() {
        return taishen;
    }

    public String getPzbj() {
        return pzbj;
    }

    public String getXsyj() {
        return xsyj;
    }

    public String getShichengjixiong() {
        return shichengjixiong;
    }

    public String getBranchHourInfo() {
        return branchHourInfo;
    }
}
