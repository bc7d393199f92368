/*
 * Callback interface through which the asset JSON reader delivers its parsed FestivalDB rows as
 * one list.
 */
package com.melneno.calendar.ui.main.interfaces;

import com.melneno.calendar.calendar.decorator.bean.FestivalDB;

import java.util.List;

/**
 * Receives the festival rows read from assets/festivals.json.
 */
public interface OnFestivalListListener {
    void onLoaded(List<FestivalDB> festivals);
}
