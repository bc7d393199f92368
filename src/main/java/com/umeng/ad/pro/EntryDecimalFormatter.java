/*
 * Formats entry values with a fixed count of decimals and thousands grouping, ignoring the entry,
 * data set index and axis arguments.
 */
package com.umeng.ad.pro;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class EntryDecimalFormatter implements EntryValueFormatter {
    protected DecimalFormat formatter;
    protected int digits;

    public EntryDecimalFormatter(int digits) {
        setDecimalDigits(digits);
    }

    public void setDecimalDigits(int digits) {
        this.digits = digits;

        // digits 2 gives the pattern "###,###,###,##0.00"; 0 or a negative count adds no decimal
        // point, so values round to whole numbers.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++)
        {
            if (i == 0)
                b.append(".");

            b.append("0");
        }

        String ds = b.toString();

        formatter = new DecimalFormat("###,###,###,##0" + ds);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ChartXAxis viewPortHandler) {
        return formatter.format(value);
    }
}
