/*
 * Persisted festival record. Extending LitePalSupport lets LitePal map each private field to a
 * table column and gives the instance its save and query methods, so the getters and setters are
 * the only code here. Every value is plain text or an int with no parsing, so readers must apply
 * the dateKey format themselves, according to divideType.
 */
package com.melneno.calendar.calendar.decorator.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One festival row of assets/festivals.json, stored through LitePal. divideType tells how dateKey
 * is read: S solar "MMdd", L lunar "MMdd", W "MM" + week of month + weekday (0 = Sunday).
 * category "2" marks a solar term, "4" rows are not shown.
 */
public class FestivalDB extends LitePalSupport {

    /**
     * Held as text, so the special values are the strings "2" and "4", not numbers.
     */
    private String category;
    private String holidayName;
    private int sort;
    private String code;
    private String divideType;
    /**
     * Its meaning depends on divideType. With divideType W, "0520" reads as month 05, week 2,
     * weekday 0: the second Sunday of May.
     */
    private String dateKey;
    private String holidayType;
    private String text;
    private String iconJiKe;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDivideType() {
        return divideType;
    }

    public void setDivideType(String divideType) {
        this.divideType = divideType;
    }

    public String getDateKey() {
        return dateKey;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconJiKe() {
        return iconJiKe;
    }

    public void setIconJiKe(String iconJiKe) {
        this.iconJiKe = iconJiKe;
    }
}
