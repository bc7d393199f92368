package com.umeng.ad.pro;

import com.github.mikephil.charting.data.Entry;

/**
 * Interface that allows custom formatting of entry values before they are
 * drawn. Implement it and override the getFormattedValue(...) method.
 */
public interface EntryValueFormatter {

    /**
     * Called when a value is formatted.
     *
     * @param value the value to be formatted
     * @param entry the entry the value belongs to
     * @return the formatted label
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex,
                             ChartXAxis viewPortHandler);
}
