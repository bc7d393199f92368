/*
 * Serializable value object for one festival occurrence: its name, date string, code, year, month
 * and day, a countdown value in fromDay, and two integer type fields. Equality and hashing cover
 * every field except holidayText, so instances can be compared and used as keys in hash-based
 * collections.
 */
package com.melneno.calendar.calendar.decorator.bean;

import java.io.Serializable;

public class FestivalEntity implements Serializable {

    private int type;
    private String name;
    private String date;
    private int fromDay;
    private int year;
    private int month;
    private int day;
    private int festivalType;
    private String code;
    /**
     * Ignored by equals and hashCode: two entities that differ only in holidayText are equal and
     * share a hash.
     */
    private String holidayText;

    /**
     * Compares the six int fields first, then name, date and code with null-safe checks in which
     * two nulls match. Because it uses getClass() rather than instanceof, an instance of a
     * subclass never equals a plain FestivalEntity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FestivalEntity that = (FestivalEntity) o;
        if (type != that.type) return false;
        if (fromDay != that.fromDay) return false;
        if (year != that.year) return false;
        if (month != that.month) return false;
        if (day != that.day) return false;
        if (festivalType != that.festivalType) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        return code != null ? code.equals(that.code) : that.code == null;
    }

    /**
     * Folds the same fields that equals compares, using the usual 31 multiplier, with null strings
     * contributing 0, so equal entities always hash alike. The fold order differs from the order
     * in equals, which is harmless because only the set of fields must match.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + fromDay;
        result = 31 * result + year;
        result = 31 * result + month;
        result = 31 * result + day;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + festivalType;
        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFromDay() {
        return fromDay;
    }

    public void setFromDay(int fromDay) {
        this.fromDay = fromDay;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getFestivalType() {
        return festivalType;
    }

    public void setFestivalType(int festivalType) {
        this.festivalType = festivalType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHolidayText() {
        return holidayText;
    }

    public void setHolidayText(String holidayText) {
        this.holidayText = holidayText;
    }
}
