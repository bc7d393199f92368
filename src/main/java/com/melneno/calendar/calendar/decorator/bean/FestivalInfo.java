package com.melneno.calendar.calendar.decorator.bean;

import android.view.View;

/**
 * Display bean for one festival. month and day are plain ints with no range check.
 */
public class FestivalInfo extends BaseFestivalDetailInfo {

    private String name;
    private String information;
    private String sketch;
    /**
     * dateStr is stored apart from year, month and day, and nothing here keeps them in step.
     */
    private String dateStr;

    private int year;
    private int month;
    private int day;

    /**
     * Unlike the other fields, adView is a View, which does not implement Serializable.
     */
    private View adView;

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }


}
