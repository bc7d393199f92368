/*
 * Callbacks through which the calendar presenter delivers holiday markers, the almanac response
 * and a festival refresh.
 */
package com.melneno.calendar.mvp.dailyinfo;

import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.mvp.BaseModel;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;

import java.util.List;

/**
 * The calendar tab as its presenter sees it.
 */
public interface CalendarView {
    void showHolidays(List<CalendarDecoration> holidays);

    /**
     * Receives the whole envelope, not just the entries, so the view unpacks the list itself.
     */
    void showHuangli(BaseModel<List<HuangliEntry>> huangli);

    void showFestivals(CalendarDayGroup festivals);
}
