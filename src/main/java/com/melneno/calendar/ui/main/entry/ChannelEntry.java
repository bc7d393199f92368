/*
 * Both values are fixed by the constructor, as there are no setters; the id is a plain int with no
 * range check.
 */
package com.melneno.calendar.ui.main.entry;

/**
 * A news channel tab: its title and the content channel id it loads.
 */
public class ChannelEntry {
    private String name;

    private int channelId;

    public ChannelEntry(String name, int channelId) {
        this.name = name;
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public int getChannelId() {
        return channelId;
    }
}
