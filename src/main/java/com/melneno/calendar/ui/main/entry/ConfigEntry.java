package com.melneno.calendar.ui.main.entry;

/**
 * Payload of the start-config POST. No code in the tree reads a member of it yet.
 */
public class ConfigEntry {
}
