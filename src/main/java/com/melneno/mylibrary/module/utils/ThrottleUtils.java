/*
 * Rate-limits actions with one static timestamp shared by every caller.
 */
package com.melneno.mylibrary.module.utils;

/**
 * 防抖工具类
 */
public class ThrottleUtils {

    /**
     * 最后一次时间
     */
    private static long lastTime;

    /**
     * 距上次未被拦截的调用不超过 time 毫秒时返回 true
     */
    public static boolean isThrottled(long time) {
        long currentTime = System.currentTimeMillis();
        // With time 500 and the last pass at 1000, a call at 1400 is throttled, while one at 1600
        // passes and becomes the new last; a clock that moved backwards also passes.
        if (currentTime - lastTime > time || currentTime < lastTime) {
            lastTime = currentTime;
            return false;
        }
        return true;
    }
}
