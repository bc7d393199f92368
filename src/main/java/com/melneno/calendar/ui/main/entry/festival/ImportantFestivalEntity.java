/*
 * Serializable data object for one festival entry, carrying its name, date parts, lunar flag,
 * countdown, display extras and a sort weight. Only itemType comes through the constructor. Every
 * other field starts at its Java default (0, false or null) until a setter fills it. The natural
 * ordering compares countdownDays alone, while CountdownComparator adds a tie-break on sort, so
 * the two can order equal-countdown entries differently.
 */
package com.melneno.calendar.ui.main.entry.festival;

import java.io.Serializable;

public class ImportantFestivalEntity implements Serializable, Comparable<ImportantFestivalEntity> {

    private long id;

    /**
     * Type code fixed by the constructor and replaceable later through setItemType.
     */
    private int itemType;

    private String festivalName;

    private String fullDate;

    private String date;

    private boolean isLunar;

    private int year;

    private int month;

    private int day;

    /**
     * Days left until the festival. It is the only key of compareTo and the first key of
     * CountdownComparator. Neither computes it, so it must be set before sorting.
     */
    private int countdownDays;

    private int countYear;

    private int festivalType;
    /**
     * Leaves id at 0 and every string at null, which toString prints as the text null without
     * failing.
     */
    public ImportantFestivalEntity(int itemType) {
        this.itemType = itemType;
    }

    private int festivalCategory;
    @Override
    public String toString() {
        // Prints every field except sort, so two entries that differ only in sort print the same.
        return "ImportantFestivalEntity{" +
                "id=" + id +
                ", itemType=" + itemType +
                ", festivalName='" + festivalName + '\'' +
                ", fullDate='" + fullDate + '\'' +
                ", date='" + date + '\'' +
                ", isLunar=" + isLunar +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", countdownDays=" + countdownDays +
                ", countYear=" + countYear +
                ", festivalType=" + festivalType +
                ", titleTips='" + titleTips + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", code='" + code + '\'' +
                ", isEditable=" + isEditable +
                ", festivalCategory=" + festivalCategory +
                '}';
    }

    private String titleTips;

    private String pictureUrl;

    private String code;

    private boolean isEditable;

    /**
     * Tie-break weight read by CountdownComparator only when countdowns are equal, with higher
     * values first. compareTo ignores it.
     */
    private int sort;

    public String getCode() {
        return code;
    }

    public int getCountYear() {
        return countYear;
    }

    public int getCountdownDays() {
        return countdownDays;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public int getFestivalCategory() {
        return festivalCategory;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public int getFestivalType() {
        return festivalType;
    }

    public String getFullDate() {
        return fullDate;
    }

    public long getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public int getMonth() {
        return month;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getSort() {
        return sort;
    }

    public String getTitleTips() {
        return titleTips;
    }

    public int getYear() {
        return year;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountYear(int countYear) {
        this.countYear = countYear;
    }

    public void setCountdownDays(int countdownDays) {
        this.countdownDays = countdownDays;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setFestivalCategory(int festivalCategory) {
        this.festivalCategory = festivalCategory;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setFestivalType(int festivalType) {
        this.festivalType = festivalType;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int compareTo(ImportantFestivalEntity importantFestivalEntity) {
        // Subtracts countdowns, so 3 against 10 returns -7 and the 3-day entry sorts first. Equal
        // countdowns compare as 0 whatever their sort, so a stable sort keeps their input order.
        return this.countdownDays - importantFestivalEntity.getCountdownDays();
    }
}
