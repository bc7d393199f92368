package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import java.util.List;

/**
 * Receives the built festival list of ImportantFestivalUtils.loadFestivalList.
 */
public interface ImportantFestivalLoadListener {
    void onImportantFestivalsLoaded(List<ImportantFestivalEntity> festivals);
}
