/*
 * Orders festivals by ascending countdown days, breaking ties by descending sort value.
 */
package com.melneno.calendar.ui.main.entry.festival;

import java.util.Comparator;

/**
 * <p>
 * 文 件 名:     CountdownComparator
 */
public class CountdownComparator implements Comparator<ImportantFestivalEntity> {
    @Override
    public int compare(ImportantFestivalEntity o1, ImportantFestivalEntity o2) {
        final int countdownDays1 = o1.getCountdownDays();
        final int countdownDays2 = o2.getCountdownDays();

        // Example: two entries both at 5 days, with sorts 2 and 7, give 7 - 2 = 5, which is
        // positive, so the sort-7 entry comes first.
        if (countdownDays1 == countdownDays2) {
            return o2.getSort() - o1.getSort();
        }

        return countdownDays1 - countdownDays2;
    }
}
