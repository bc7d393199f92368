/*
 * Produces the percentage text used in update dialogs. The value is stored in preferences and
 * never falls from one generation to the next.
 */
package com.umeng.ad.pro;

import java.util.Random;

public class PercentHelper {

    public static int cachedPercent = -1;

    /**
     * With nothing stored, the result is 85 to 95. Otherwise it is lastPercent plus 0 to (99 −
     * lastPercent), and 99 or more stays at 99. Example: stored 90 gives 90 to 98.
     */
    public static int generatePercent() {
        Random random = new Random();
        int percent = random.nextInt(11) + 85;
        int lastPercent = PrefsUtil.getInt2(UpgradeConstants.lastHintKey, 0);
        if (lastPercent != 0) {
            if (lastPercent >= 99) {
                percent = 99;
            } else {
                int increment = random.nextInt(100 - lastPercent);
                percent = lastPercent + increment;
            }
        }
        PrefsUtil.putInt2(UpgradeConstants.lastHintKey, percent);
        return percent;
    }

    public static String getPercentText() {
        // The cache lasts only for the process. The first call in each process generates, and
        // persists, a new value.
        if (cachedPercent <= 0) {
            cachedPercent = generatePercent();
        }
        return cachedPercent + "%";
    }
}
