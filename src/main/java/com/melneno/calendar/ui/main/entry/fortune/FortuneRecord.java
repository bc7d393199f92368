/*
 * Record identified by its Long key: equality and hash code use the key alone, so label, state,
 * timestamp, flags and selected never affect hash lookups.
 */
package com.melneno.calendar.ui.main.entry.fortune;

public class FortuneRecord {

    private Long key;
    private int flags = 0;

    private String label;
    private int state;
    private long timestamp;

    public boolean selected;

    public void setKey(Long key) {
        this.key = key;
    }

    public int getState() {
        return state;
    }

    public boolean isActive() {
        return 1 == state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FortuneRecord) {
            // Both keys must be non-null here and in hashCode, else NullPointerException, so call
            // setKey before putting a record in a hash collection.
            return ((FortuneRecord) obj).key.equals(key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

}
