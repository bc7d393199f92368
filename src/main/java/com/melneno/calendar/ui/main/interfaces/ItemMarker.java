package com.melneno.calendar.ui.main.interfaces;

/**
 * Marker type of the week-grid item listener; the adapter and holder only keep it.
 */
public interface ItemMarker {
}
