/*
 * Callback interface that hands the festival card its ordered list; the implementer receives the
 * whole list in one call.
 */
package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import java.util.List;

/**
 * Receives the festival card's list (the next festivals, nearest first).
 */
public interface ImportantFestivalsListener {
    void onFestivalsLoaded(List<ImportantFestivalEntity> festivals);
}
