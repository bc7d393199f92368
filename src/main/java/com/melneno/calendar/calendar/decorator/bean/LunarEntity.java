/*
 * Mutable pair of display strings with no parsing. A leap month is marked inside the month text
 * itself, so callers show or compare the strings exactly as they are.
 */
package com.melneno.calendar.calendar.decorator.bean;

/**
 * Lunar date as text: month ("三月", "闰二月") and day ("初五").
 */
public class LunarEntity {
    private String lunarMonth;
    private String lunarDay;

    public String getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(String lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }
}
