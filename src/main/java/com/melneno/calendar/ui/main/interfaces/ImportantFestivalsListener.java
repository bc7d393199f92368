package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import java.util.List;

/**
 * Receives the home countdown card's festivals.
 */
public interface ImportantFestivalsListener {
    void onFestivalsLoaded(List<ImportantFestivalEntity> entityList);
}
