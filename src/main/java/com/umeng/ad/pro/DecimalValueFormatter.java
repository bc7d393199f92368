package com.umeng.ad.pro;

import java.text.DecimalFormat;

/**
 * Formats values with a fixed number of decimal digits.
 */
public class DecimalValueFormatter implements ValueFormatter
{
    protected int digits = 0;
    protected DecimalFormat mFormat;

    /**
     * Constructor that specifies to how many digits the value should be
     * formatted.
     */
    public DecimalValueFormatter (int digits)
    {
        this.digits = digits;

        StringBuffer b = new StringBuffer();
        // The dot is added only before the first zero, so 0 or negative digits give no fractional
        // part.
        for (int i = 0; i < digits; i++)
        {
            if (i == 0)
                b.append(".");

            b.append("0");
        }

        String ds = b.toString();

        // With digits 2 the pattern is "###,###,###,##0.00", so 1234.5 becomes "1,234.50".
        // Separators follow the default locale.
        mFormat = new DecimalFormat("###,###,###,##0" + ds);
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.a_2 axis) {
        // The axis argument is ignored.
        return mFormat.format(value);
    }

    /**
     * Returns the number of decimal digits this formatter uses.
     */
    public int getDecimalDigits()
    {
        return digits;
    }
}
