/*
 * Callback interface for row taps; it passes the tapped festival entity and its adapter position.
 */
package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

/**
 * A tap on a festival card row.
 */
public interface ScheduleClickListener {
    void onItemClick(ImportantFestivalEntity detailBean, int position);
}
