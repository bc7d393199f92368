/*
 * Orders alu items by fewest countdown days first; on a tie, higher sort comes first, for example
 * sort 9 before 5.
 */
package com.umeng.umzid.pro;

import java.util.Comparator;

public class alt implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return a((alu) o1, (alu) o2);
    }

    public int a(alu coupon1, alu coupon2) {
        int countdown = coupon1.getCountdownDays();
        int countdown2 = coupon2.getCountdownDays();
        if (countdown == countdown2) {
            return coupon2.getSort() - coupon1.getSort();
        } else {
            return countdown - countdown2;
        }
    }

}
