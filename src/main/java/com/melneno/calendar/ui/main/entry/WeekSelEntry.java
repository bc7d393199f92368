/*
 * Only the ticked state changes after construction. id and text are final, and getName returns the
 * same text as getText.
 */
package com.melneno.calendar.ui.main.entry;

/**
 * One weekday cell of the weekly repeat grid: id 0 Monday .. 6 Sunday, its label, ticked or not.
 */
public class WeekSelEntry {
    private final int id;
    private final String text;
    private boolean selected;

    public WeekSelEntry(int id, String text, boolean selected) {
        this.id = id;
        this.text = text;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutator; the weekday id and its label never change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
