/*
 * Callback interface that a loader of the local festival table calls with the rows it read, for
 * the caller to use.
 */
package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;

import java.util.List;

/**
 * Receives the festivals read from the local festival table.
 */
public interface ImportantFestivalLoadListener {
    void onImportantFestivalsLoaded(List<ImportantFestivalEntity> festivals);
}
