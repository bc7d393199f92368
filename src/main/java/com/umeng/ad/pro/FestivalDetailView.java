/*
 * Callbacks of the festival detail screen; showFestivalDetail receives null when the detail
 * request fails, so implementations must handle a missing detail.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.FestivalDetail;

/**
 * The festival detail screen's side: a festival's detail, and the lists it steps through.
 */
public interface FestivalDetailView {
    void showFestivalDetail(FestivalDetail detail);

    void showFestivalGroup(CalendarDayGroup dayGroup);
}
