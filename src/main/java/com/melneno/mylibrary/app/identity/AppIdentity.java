/*
 * Provides two per-install values, a random bid and a first-active timestamp. Each getter checks
 * the static field first, then shared preferences, and only then creates and saves a fresh value.
 * Both getters are synchronized, so concurrent first calls do not produce two values.
 */
package com.melneno.mylibrary.app.identity;

import com.melneno.mylibrary.module.utils.SpUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class AppIdentity {
    public static int bid = -1;
    public static long activeTime = -1L;

    /**
     * 返回缓存的bid，没有时生成一个随机值并保存。
     */
    public synchronized static int getBid() {
        if (bid >= 0) {
            return bid;
        }
        bid = SpUtils.getInt("sp_bid", -1);
        if (bid >= 0) {
            return bid;
        }
        // randomInt(0, 99) yields 0 to 98, because nextInt(99) stops at 98 and the modulo by 100
        // leaves that range unchanged.
        bid = randomInt(0, 99);
        SpUtils.putInt("sp_bid", bid);
        return bid;
    }

    /**
     * 使用SecureRandom，获取高强度安全随机数生成器
     * 出错时返回min
     */
    public static int randomInt(int min, int max) {
        int r;
        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            r = sr.nextInt(max) % (max - min + 1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return min;
        }
        return r + min;
    }

    public synchronized static long getActiveTime(){
        if(activeTime > 0){
            return activeTime;
        }

        activeTime = SpUtils.getLong("USER_ACTIVE_TIME", -1L);
        if(activeTime > 0){
            return activeTime;
        }

        long currentTime = System.currentTimeMillis();
        // The field is not assigned here, so the next call finds the value in preferences and
        // caches it then.
        SpUtils.putLong("USER_ACTIVE_TIME", currentTime);
        return currentTime;
    }
}
