package com.umeng.ad.pro;

/**
 * Interface that allows custom formatting of values before they are
 * drawn. Implement it and override the getFormattedValue(...) method.
 */
public interface ValueFormatter {
    /**
     * Used to change numbers into formatted strings.
     *
     * @param value float to be formatted
     * @return formatted String representation of the given float value
     */
    public String getFormattedValue(float value, com.github.mikephil.charting.components.a_2 axis);
}
