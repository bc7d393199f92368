/*
 * Callbacks of the festival list screen; showSolarTerms gets the solar term list and
 * showFestivalGroup gets both festival lists together in one CalendarDayGroup.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;

import java.util.List;

/**
 * The festival list screen's side: the solar terms tab, and the public holidays and other
 * festivals tabs.
 */
public interface FestivalListView {
    void showSolarTerms(List<FestivalEntity> days);

    void showFestivalGroup(CalendarDayGroup dayGroup);
}
