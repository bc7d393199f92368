/*
 * Turns text into an int without throwing: padding is trimmed, and anything parseInt rejects,
 * including values outside int range such as "3000000000", gives 0.
 */
package com.melneno.calendar.other.utils;

/**
 * Number parsing for the festival data's string fields.
 */
public class NumberUtils {

    /**
     * Parses a decimal int; null, empty or non-numeric text gives 0. "08" gives 8.
     */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
