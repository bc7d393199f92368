/*
 * Mutable status for one fortune entry, tying a type given at construction to a level, a
 * FortuneRecord, a FortuneResult and flags for read, pinned, shared and cached.
 */
package com.melneno.calendar.ui.main.entry.fortune;

public class FortuneStatus {

    private int type;
    private int level;
    private FortuneRecord record;
    private boolean read;
    private boolean pinned;
    private boolean shared;

    private boolean cached;
    private FortuneResult result;

    /**
     * type is set only here and has no getter or setter, so it stays fixed for the object's life;
     * the other fields start at false, 0 or null.
     */
    public FortuneStatus(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public FortuneRecord getRecord() {
        return record;
    }

    public void setRecord(FortuneRecord record) {
        this.record = record;
    }

    public FortuneResult getResult() {
        return result;
    }

    public void setResult(FortuneResult result) {
        this.result = result;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /**
     * cached can be set but has no getter here.
     */
    public void setCached(boolean cached) {
        this.cached = cached;
    }

}
