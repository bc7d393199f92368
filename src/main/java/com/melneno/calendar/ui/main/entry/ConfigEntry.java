/*
 * Read-only holder of one int, which stays 0 when unset.
 */
package com.melneno.calendar.ui.main.entry;

/**
 * Payload of the start-config POST: the config tag (1 = review mode).
 */
public class ConfigEntry {
    private int configtag;

    public int getConfigtag() {
        return configtag;
    }
}
