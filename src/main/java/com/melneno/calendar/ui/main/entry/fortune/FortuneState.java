/*
 * Mutable holder for a fortune's loaded, visible and enabled flags, along with its integer status,
 * key and detail. Each field is changed only through its setter and read back through its getter,
 * with no checks or links between fields.
 */
package com.melneno.calendar.ui.main.entry.fortune;

public class FortuneState {
    private boolean loaded;

    private boolean visible;

    private FortuneDetail detail;

    private boolean enabled;

    private int status;

    /**
     * Stored by reference, so later changes to the key's label or selected flag made elsewhere
     * show through getKey here.
     */
    private FortuneKey key;

    public FortuneState(int status) {
        // ignored
    }

    public FortuneDetail getDetail() {
        return detail;
    }

    public FortuneKey getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isVisible() {
        return visible;
    }
    public void setDetail(FortuneDetail detail) {
        this.detail = detail;
    }

    public void setExtra(boolean extra) {
        // ignored
    }

    public void setKey(FortuneKey key) {
        this.key = key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
