/*
 * Record whose equals and hashCode depend only on the boxed id, so two keys with the same id match
 * in hash-based collections whatever their label or type.
 */
package com.melneno.calendar.ui.main.entry.fortune;

public class FortuneKey {

    private Long id;

    private int type;

    private String label;

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for type 1. Any other type, including the default 0, is not primary.
     */
    public boolean isPrimary() {
        return 1 == type;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public void setReserved(int reserved) {
        // ignored
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FortuneKey) {
            return ((FortuneKey) obj).id.equals(this.id);
        }
        return false;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
    /**
     * Public mutable flag outside equals and hashCode, so toggling it leaves a key's place in a
     * HashSet unchanged.
     */
    public boolean selected;
}
