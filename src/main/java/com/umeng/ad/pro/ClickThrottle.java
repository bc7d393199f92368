/*
 * Rejects calls arriving within a given number of milliseconds of the last accepted one, using one
 * timestamp shared by all callers.
 */
package com.umeng.ad.pro;

public class ClickThrottle {

    private static long lastTime;

    /**
     * 检查是否阻断
     */
    public static boolean checkThrottle(long throttle) {
        long time = System.currentTimeMillis();
        long throttlTime = time - lastTime;
        if (throttlTime <= throttle && time >= lastTime) {
            return true;
        }

        lastTime = time;
        return false;
    }
}
