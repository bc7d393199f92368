/*
 * Maps texts and numbers to values for display: Chinese colour names and zodiac sign names to
 * integer constants, a position to another constant, a grade number to a Chinese word, and a count
 * to a short form with a "k" or "w+" suffix. Each lookup returns a set initial value for input it
 * does not list.
 */
package com.melneno.calendar.other.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DisplayMapper {

    /**
     * 颜色
     *
     * @param colorText
     * @return
     */
    public static int getColorResId(String colorText) {
        // The red names share the default case, so they and any unlisted name keep this initial
        // value; a null colorText throws NullPointerException, as a String switch does.
        int colorBgResId = 2131558464;

        switch (colorText) {
            case "红色":
            case "桃红色":
            case "火焰红":
            case "玫红色":
            case "西瓜红":
            case "辣椒红":
            default:
                break;
            case "杏色":
            case "棕色":
            case "褐色":
            case "卡其色":
            case "咖啡色":
            case "古铜色":
            case "玳瑁棕":
                colorBgResId = 2131558460;
                break;
            case "黑色":
            case "玛瑙黑":
                colorBgResId = 2131558458;
                break;
            case "灰色":
            case "灰白色":
            case "石板灰":
            case "科幻银":
            case "蘑菇灰":
                colorBgResId = 2131558461;
                break;
            case "蓝色":
            case "青色":
            case "古铜青":
            case "宝石蓝":
            case "宝蓝色":
            case "浅蓝色":
            case "深蓝色":
            case "藏青色":
            case "钻石蓝":
                colorBgResId = 2131558459;
                break;
            // Grouping follows these lists exactly; e.g. 藕荷色 maps with the greens here.
            case "绿色":
            case "墨绿色":
            case "森林绿":
            case "秋葵绿":
            case "芥末色":
            case "草地绿":
            case "藕荷色":
                colorBgResId = 2131558462;
                break;
            // 玫瑰红 maps with the purples here, not with the red group.
            case "紫色":
            case "玫瑰红":
            case "葡萄紫":
            case "酒红色":
                colorBgResId = 2131558465;
                break;
            case "粉色":
            case "虾粉色":
                colorBgResId = 2131558463;
                break;
            case "橙色":
            case "黄色":
            case "土黄色":
            case "姜黄色":
            case "日光黄":
            case "柠檬黄":
            case "浅桔黄":
            case "焦糖色":
            case "玉米黄":
            case "米黄色":
                colorBgResId = 2131558467;
                break;
            case "白色":
            case "珍珠白":
                colorBgResId = 2131558466;
                break;
        }

        return colorBgResId;
    }

    /**
     * 星座对应的资源
     *
     * @param typeText
     * @return
     */
    public static int getConstellationResId(String typeText) {
        // This initial value serves 白羊座 and any unlisted name; a null typeText throws
        // NullPointerException from the String switch.
        int colorBgResId = 2131558483;
        switch (typeText) {
            case "双子座":
                colorBgResId = 2131558484;
                break;
            case "双鱼座":
                colorBgResId = 2131558487;
                break;
            case "处女座":
                colorBgResId = 2131558479;
                break;
            case "天秤座":
                colorBgResId = 2131558489;
                break;
            case "天蝎座":
                colorBgResId = 2131558490;
                break;
            case "射手座":
                colorBgResId = 2131558486;
                break;
            case "巨蟹座":
                colorBgResId = 2131558481;
                break;
            case "摩羯座":
                colorBgResId = 2131558482;
                break;
            case "水瓶座":
                colorBgResId = 2131558485;
                break;
            case "狮子座":
                colorBgResId = 2131558488;
                break;
            case "金牛座":
                colorBgResId = 2131558480;
                break;
            case "白羊座":
            default:
                break;
        }
        return colorBgResId;
    }

    public static String formatCount(int count) {
        // At most one decimal, rounded down, with no thousands separator; the decimal separator
        // follows the default locale.
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(1);
        format.setGroupingSize(0);
        format.setRoundingMode(RoundingMode.FLOOR);
        // Examples: 999 gives "999"; 1,250 gives 1.25 floored to "1.2k"; 9,999 gives "9.9k";
        // 10,000 gives "1w+"; 25,678 gives 2.5678, shown as "2.5w+". Negative counts come back as
        // plain numbers.
        if (count <= 999) {
            return String.valueOf(count);
        } else if (count <= 9999) {
            return format.format(count / 1000.0) + "k";
        } else {
            return format.format(count / 10000.0) + "w+";
        }
    }

    /**
     * 根据序号获得对应的资源
     *
     * @param pos
     * @return
     */
    public static int getLevelResId(int pos) {
        // This initial value covers position 1, which has no case, and any position outside 0 to
        // 10.
        int resId = 2131558472;
        switch (pos) {
            case 0:
                resId = 2131558478;
                break;
            case 2:
                resId = 2131558477;
                break;
            case 3:
                resId = 2131558476;
                break;
            case 4:
                resId = 2131558470;
                break;
            case 5:
                resId = 2131558469;
                break;
            case 6:
                resId = 2131558474;
                break;
            case 7:
                resId = 2131558473;
                break;
            case 8:
                resId = 2131558468;
                break;
            case 9:
                resId = 2131558471;
                break;
            case 10:
                resId = 2131558475;
                break;
            default:
                break;

        }
        return resId;
    }

    /**
     * Types 1 to 5 map to the five words below; any other value gives 无.
     */
    public static String getFortuneText(int type) {
        String text = "无";
        switch (type) {
            case 1:
                text = "凶";
                break;
            case 2:
                text = "平";
                break;
            case 3:
                text = "小吉";
                break;
            case 4:
                text = "吉";
                break;
            case 5:
                text = "大吉";
                break;
        }
        return text;
    }

}
