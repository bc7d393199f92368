/*
 * Immutable pair of festival lists, fixed in the constructor with no null check. The getters
 * return the same list objects that were passed in, so a change made to either list by either side
 * shows through.
 */
package com.melneno.calendar.calendar.decorator.bean;

import java.util.List;

/**
 * The festivals of one period split in two lists: solar (public holidays) and lunar (the other
 * festivals).
 */
public class CalendarDayGroup {

    private List<FestivalEntity> solarDays;
    private List<FestivalEntity> lunarDays;

    public CalendarDayGroup(List<FestivalEntity> solarDays, List<FestivalEntity> lunarDays) {
        this.solarDays = solarDays;
        this.lunarDays = lunarDays;
    }

    public List<FestivalEntity> getSolarDays() {
        return solarDays;
    }

    public List<FestivalEntity> getLunarDays() {
        return lunarDays;
    }
}
