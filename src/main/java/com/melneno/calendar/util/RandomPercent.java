/*
 * Produces the percentage text shown with the upgrade dialog. The value is stored in KvStore so it
 * climbs across calls, and cached in memory for the process.
 */
package com.melneno.calendar.util;

import com.melneno.calendar.update.constants.UpdateConstants;

import java.util.Random;

/**
 * 新版本提醒时的进度百分比
 **/
public class RandomPercent {

    /**
     * 获取或创建种子值
     * @return 种子值
     */
    public static int getOrCreateSeed() {
        // 获取存储在轻量级持久化存储区中的种子值
        int seed = KvStore.getInt2(UpdateConstants.sdkBidKey, UpdateConstants.noValue);

        // 如果种子值为默认值，说明尚未生成种子值
        if (seed == UpdateConstants.noValue) {
            // 生成 0-99 的随机数作为新的种子值
            seed = randomHundred();

            // 将新生成的种子值保存到轻量级持久化存储区
            KvStore.putInt2(UpdateConstants.sdkBidKey, seed);
        }

        // After the first call the stored value comes back unchanged.
        return seed; // 返回种子值
    }

    /**
     * 生成随机百分比
     * @return 随机百分比
     */
    public static int generatePercent() {
        // 默认区间：85-95
        Random random = new Random();
        // nextInt(11) gives 0 to 10, so a first value falls between 85 and 95.
        int result = random.nextInt(11) + 85;

        // 获取上一次的百分比数值，如果没有则按照默认区间生成
        int lastPercent = KvStore.getInt2(UpdateConstants.lastHintXKey, 0);

        // A stored value replaces that range. A value of 99 or more stays 99; otherwise the result
        // is last plus nextInt(100 - last). For example, last 90 gives 90 to 99, so the value
        // never falls and never passes 99.
        if (lastPercent != 0) {
            // 如果上一次的百分比数值已经达到了 99，则保持 99%
            if (lastPercent >= 99) {
                result = 99;
            } else {
                // 否则，在上一次的数值基础上累加一个随机值
                result = lastPercent + random.nextInt(100 - lastPercent);
            }
        }

        // 保存本次生成的百分比数值
        KvStore.putInt2(UpdateConstants.lastHintXKey, result);

        return result; // 返回本次生成的百分比数值
    }

    /**
     * 生成 0-99 的随机数
     * @return 0-99 的随机数
     */
    public static int randomHundred() {
        Random random = new Random();
        return random.nextInt(100);
    }

    // 缓存的百分比
    public static int cachedPercent = -1;

    /**
     * 获取进度百分比文本，如果缓存值小于等于 0 则生成一个新的并缓存
     * @return 进度百分比文本
     */
    public static String getPercentText() {
        // Once positive, the value is reused, so the text stays the same for the life of the
        // process.
        if (cachedPercent <= 0) {
            cachedPercent = generatePercent();
        }
        return cachedPercent + "%";
    }
}
