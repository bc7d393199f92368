/*
 * Converts between Gregorian and Chinese lunar dates using LUNAR_INFO, one long per lunar year
 * indexed by year minus 1900, and computes a few festivals that move from year to year.
 * solarToLunar counts days from a fixed anchor and peels off whole lunar years, then months,
 * inserting the leap month after its regular month. lunarToCalendar does the reverse by summing
 * year, month and leap-month lengths onto a Calendar. Every helper reads month lengths and leap
 * data from this one table, so a year whose index, or index plus one for leap lengths, falls
 * outside it throws ArrayIndexOutOfBoundsException. Other methods find the nth weekday of a month,
 * Easter and the last day of February, and sort text by earthly branch.
 */
package com.melneno.calendar.other.utils;

import com.melneno.calendar.calendar.decorator.bean.DateParts;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.calendar.decorator.bean.LunarEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 农历，阴历，阳历转换工具类<br/>
 * ≤2038农历换算<br/>
 * ≥1900农历换算<br/>
 */
public class LunarCalendar {

    private static final long[] LUNAR_INFO = {19416L, 19168L, 42352L, 21717L, 53856L, 55632L, 21844L, 22191L, 39632L, 21970L, 19168L, 42422L, 42192L, 53840L, 53909L, 46415L, 54944L, 44450L, 38320L, 18807L, 18815L, 42160L, 46261L, 27216L, 27968L, 43860L, 11119L, 38256L, 21234L, 18800L, 25958L, 54432L, 59984L, 27285L, 23263L, 11104L, 34531L, 37615L, 51415L, 51551L, 54432L, 55462L, 46431L, 22176L, 42420L, 9695L, 37584L, 53938L, 43344L, 46423L, 27808L, 46416L, 21333L, 19887L, 42416L, 17779L, 21183L, 43432L, 59728L, 27296L, 44710L, 43856L, 19296L, 43748L, 42352L, 21088L, 62051L, 55632L, 23383L, 22176L, 38608L, 19925L, 19152L, 42192L, 54484L, 53840L, 54616L, 46400L, 46752L, 38310L, 38335L, 18864L, 43380L, 42160L, 45690L, 27216L, 27968L, 44870L, 43872L, 38256L, 19189L, 18800L, 25776L, 29859L, 59984L, 27480L, 23232L, 43872L, 38613L, 37600L, 51552L, 55636L, 54432L, 55888L, 30034L, 22176L, 43959L, 9680L, 37584L, 51893L, 43344L, 46240L, 47780L, 44368L, 21977L, 19360L, 42416L, 20854L, 21183L, 43312L, 31060L, 27296L, 44368L, 23378L, 19296L, 42726L, 42208L, 53856L, 60005L, 54576L, 23200L, 30371L, 38608L, 19195L, 19152L, 42192L, 53430L, 53855L, 54560L, 56645L, 46496L, 22224L, 21938L, 18864L, 42359L, 42160L, 43600L, 45653L, 27951L, 44448L, 19299L, 37759L, 18936L, 18800L, 25776L, 26790L, 59999L, 27424L, 42692L, 43759L, 37600L, 53987L, 51552L, 54615L, 54432L, 55888L, 23893L, 22176L, 42704L, 21972L, 21200L, 43448L, 43344L, 46240L, 46758L, 44368L, 21920L, 43940L, 42416L, 21168L, 45683L, 26928L, 29495L, 27296L, 44368L, 19285L, 19311L, 42352L, 21732L, 53856L, 59752L, 54560L, 55968L, 27302L, 22239L, 19168L, 43476L, 42192L, 53584L, 62034L, 54560L};

    /***
     * 公历>>农历
     * @param year
     * @param month
     * @param day
     * @return 第1位表示年，第2位表示月，第3位表示日，第4位 0表示平月，1表示闰月。
     */
    public static long[] solarToLunar(int year, int month, int day) {

        long[] lunar = new long[4];
        // The day count below is taken against a China-time anchor: count at noon China time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // && binds tighter than ||, so the test reads as (year ≤ 1900 and January) or year > 2038.
        if (calendar.get(Calendar.YEAR) <= 1900 && calendar.get(Calendar.MONTH) < 1
                || calendar.get(Calendar.YEAR) > 2038) {
            throw new IllegalArgumentException("Current lunar calendar only support the year from" + 1900 + " to " + 2038 + ",now is " + calendar.get(Calendar.YEAR));
        }
        // 计算距农历1900年正月初一（公历1900年1月31日）的天数
        long toDayDff = (calendar.getTimeInMillis() - (-2206425952000L)) / (24 * 60 * 60 * 1000);

        lunar[0] = 1900;

        // 当前农历年（或农历月）的天数
        int _temp = 0;

        // 计算农历年
        while (lunar[0] < 2038 && toDayDff > 0) {
            _temp = getYearDays((int) lunar[0]);
            toDayDff = toDayDff - _temp;// 减去农历天数
            lunar[0] = lunar[0] + 1;
        }
        if (toDayDff < 0) {
            lunar[0] = lunar[0] - 1;
            toDayDff = toDayDff + _temp;
        }
        // 农历闰月
        int _lunarMonthOfLeap = getLeapMonth((int) lunar[0]);
        // 是否是闰月
        lunar[3] = 0;// 0：表示平月，1：表示闰月
        // 农历月份
        lunar[1] = 1;

        // 根据农历闰月信息计算农历月
        while (lunar[1] < 13 && toDayDff > 0) {
            // 闰月
            if (_lunarMonthOfLeap > 0 && lunar[1] == (_lunarMonthOfLeap + 1)
                    && lunar[3] == 0) {
                // On first reaching the month after the leap month, the month number steps back
                // and the leap flag is set, so the leap month's length is subtracted before the
                // next regular month. With leap month 4 the order is 1, 2, 3, 4, leap 4, 5 and so
                // on.
                lunar[1] = lunar[1] - 1;
                lunar[3] = 1;// 1：表示闰月
                _temp = getLeapMonthDaysOfYear((int) lunar[0]);
            } else {
                // 平月
                _temp = getMonthDays((int) lunar[0], (int) lunar[1]);
            }
            // 解除闰月
            if (lunar[3] == 1 && lunar[1] == (_lunarMonthOfLeap + 1)) {
                // The flag stays set for the pass that counts the leap month and is cleared on the
                // following pass, which counts month leap+1 as a regular month.
                lunar[3] = 0;
            }

            toDayDff = toDayDff - _temp;
            lunar[1] = lunar[1] + 1;
        }

        // 当前为闰月
        if (toDayDff == 0 && _lunarMonthOfLeap > 0
                && lunar[1] == _lunarMonthOfLeap + 1) {
            // A zero remainder means day 1 of the month now in lunar[1]. If the leap month was the
            // last one subtracted (flag 1), that month is regular month leap+1. If regular month
            // leap was the last, the next month is the leap month, so the flag is set and the
            // month steps back.
            if (lunar[3] == 1) {
                lunar[3] = 0;
            } else {
                lunar[3] = 1;
                lunar[1] = lunar[1] - 1;
            }
        }
        // A negative remainder means one month too many was subtracted, and _temp still holds its
        // length. Example: 40 days left, month 1 of 30 days, month 2 of 29 days: 40-30=10,
        // 10-29=-19, then -19+29=10 in month 2, giving day 11.
        if (toDayDff < 0) {
            toDayDff = toDayDff + _temp;
            lunar[1] = lunar[1] - 1;
        }
        // 农历的日
        lunar[2] = (int) toDayDff + 1;

        return lunar;
    }

    /**
     * month is 1-based and weekDayToFind runs from 0 for Sunday to 6 for Saturday, because
     * Calendar.SUNDAY is 1. The Calendar is lenient and uses the default time zone, so a week that
     * does not exist rolls into the next month, which the check below catches.
     */
    public static DateParts findWeekdayDate(int year, int month, int weekInMonth, int weekDayToFind) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // 月份从0开始
        calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, weekInMonth);
        calendar.set(Calendar.DAY_OF_WEEK, weekDayToFind + 1);
        int foundYear = calendar.get(Calendar.YEAR);
        int foundMonth = calendar.get(Calendar.MONTH) + 1;
        int foundDay = calendar.get(Calendar.DAY_OF_MONTH);
        // When the requested week spills into the next month, one week earlier is used. Example: a
        // fifth Monday that does not exist gives the fourth. foundYear is read again in this step.
        if (foundYear > year || foundMonth > month) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, weekInMonth - 1);
            calendar.set(Calendar.DAY_OF_WEEK, weekDayToFind + 1);
            foundYear = calendar.get(Calendar.YEAR);
            foundMonth = calendar.get(Calendar.MONTH) + 1;
            foundDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DateParts bean = new DateParts();
        bean.setYear(foundYear);
        bean.setMonth(foundMonth);
        bean.setDay(foundDay);
        return bean;
    }

    /***
     * 返回农历y年一整年的总天数
     * @param year
     * @return
     */
    private static int getYearDays(int year) {
        // Starts from 12 months of 29 days and adds one day for each set bit from 0x8000 down to
        // 0x10, the same per-month bits getMonthDays tests. Seven set bits and no leap month give
        // 348+7=355.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            sum += (LUNAR_INFO[year - 1900] & i) == 0 ? 0 : 1;
        }
        return (sum + getLeapMonthDaysOfYear(year));
    }

    /***
     * 返回农历y年闰月的总天数
     * @param year
     */
    private static int getLeapMonthDaysOfYear(int year) {
        // The leap month's length comes from the low four bits of the following year's entry: 0xf
        // gives 30 and anything else 29, so this reads one entry past year.
        if (getLeapMonth(year) > 0) {
            return ((LUNAR_INFO[year - 1900 + 1] & 0xf) == 0xf ? 30 : 29);
        } else {
            return 0;
        }
    }

    /***
     * 返回农历y年闰哪个月1-12 , 没有闰返回0
     * @param year
     * @return
     */
    private static int getLeapMonth(int year) {
        // The low four bits name the leap month; both 0 and 0xf return 0, meaning no leap month.
        int month = (int) (LUNAR_INFO[year - 1900] & 0xf);
        return month == 0xf ? 0 : month;
    }

    /***
     * 返回农历y年m月的总天数
     * @param year
     * @param month
     * @return
     */
    private static int getMonthDays(int year, int month) {
        // Month m is tested against bit 0x10000 >> m, so month 1 uses 0x8000 and month 12 uses
        // 0x10; a set bit means 30 days.
        return ((LUNAR_INFO[year - 1900] & (0x10000 >> month)) == 0 ? 29 : 30);
    }

    public static Calendar lunarToCalendar(int year, int month, int day){
        Calendar c;
        int totalDays = 0;

        // 1. 增加年份对天数
        int _year = year - 1900;
        // Adds the full length, leap month included, of every lunar year from 1900 up to year-1.
        for (int i = 0; i < _year; i++) {
            totalDays += getYearDaysWithLeap(i + 1900);
        }

        // 2. 增加月份天数
        for(int i=1;i<month;i++){
            totalDays += getMonthDaysOfYear(year, i);
        }

        int leapDays = getLeapMonthIndex(year);
        if (leapDays != 0) {
            // The leap month follows its regular month, so its days count only when month is
            // later: with leap month 4, month 6 adds months 1 to 5 plus the leap month, while
            // month 4 adds only months 1 to 3.
            if (month > leapDays) {
                int leapMonthDay = getLeapMonthDays(year);
                totalDays += leapMonthDay;
            }
        }

        // 3. 增加日
        totalDays += (day -1);

        // The total is added to the day set just below, the same anchor solarToLunar counts from;
        // the default time zone is used and the current time of day is kept, since only date
        // fields are set.
        c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 31);
        c.add(Calendar.DAY_OF_MONTH, totalDays);

        return c;
    }

    public static FestivalEntity getWorldResidenceSurveyDay(int thisYear) {
        FestivalEntity entity = null;

        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000 gives
        // 29 and 1900 gives 28.
        int thisYearOfTotalDays = 28;   // 平年2月28日，闰年2月29日
        if((thisYear%4 == 0 && thisYear % 100 != 0) || (thisYear % 400 == 0)) {
            thisYearOfTotalDays = 29;
        }
        int day = DateUtils.getDaysFromToday(thisYear, 2, thisYearOfTotalDays);
        // A negative count means this year's day has passed, so the next year is tried; a count
        // above 365 leaves the result null.
        if(day < 0) {
            entity = getWorldResidenceSurveyDay(thisYear + 1);
        } else {
            if(day <= 365) {
                entity = new FestivalEntity();
                entity.setFestivalType(3);
                entity.setFromDay(day);
                entity.setYear(thisYear);
                entity.setMonth(2);
                entity.setDay(thisYearOfTotalDays);
                entity.setCode("survey_living_day");

                LunarEntity lunarEntity = DateUtils.getLunarDate(thisYear, 2, thisYearOfTotalDays);
                // The display text is the lunar month followed by the lunar day of that Gregorian
                // day.
                entity.setDate(lunarEntity.getLunarMonth() + lunarEntity.getLunarDay());
                entity.setName("世界居住条件调查日");
            }
        }

        return entity;
    }

    /**
     * 获取某一年的闰月天数
     *
     * @param year
     * @return
     */
    public static int getLeapMonthDays(int year) {
        int leapMonthIndex = getLeapMonthIndex(year);

        if (leapMonthIndex != 0) {
            // The following year's entry decides the length: any nonzero low four bits give 30 and
            // zero gives 29.
            int yearLeap = (int) LUNAR_INFO[year - 1900 + 1] & 0xf;
            if (yearLeap != 0) {
                return 30;
            } else {
                return 29;
            }
        } else {
            return 0;
        }
    }

    /**
     * 获得某年闰月
     *
     * @param year
     * @return
     */
    public static int getLeapMonthIndex(int year) {
        int val = (int)(LUNAR_INFO[year - 1900] & 0xf);
        return val == 0xf ? 0 : val;
    }

    /**
     * Map值拼接
     *
     * @param data
     * @return
     */
    public static String joinMapValues(Map<Integer, String> data) {
        // Values are appended in the map's own iteration order with no separator, and an empty map
        // gives an empty string.
        StringBuffer sb = new StringBuffer();
        String txt = "";
        for (Map.Entry<Integer, String> entry : data.entrySet()) {
            txt = entry.getValue();
            sb.append(txt);
        }

        return sb.toString();
    }

    /**
     * 获取某年某月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthDaysOfYear(int year, int month) {
        // Same bit test as getMonthDays: month m checks bit 0x10000 >> m.
        if ((LUNAR_INFO[year - 1900] & (0x10000 >> month)) == 0) {
            return 29;
        } else {
            return 30;
        }
    }

    /**
     * 获取复活节的日期
     *
     * @param thisYear 年份
     * @return
     */
    public static FestivalEntity getEasterFestival(int thisYear) {
        FestivalEntity festivalEntity = null;
        int year = thisYear - 1900;
        int month = 0;
        int day = 0;
        // Arithmetic on the year offset from 1900. For 2000: a=5, b=25, c=1, d=0, e=2, so
        // day=25-0-2=23, which lands in April as the 23rd.
        int a = year % 19;
        int b = year / 4;
        int c = (a * 7 + 1) / 19;

        int d = (a * 11 + 4 - c) % 29;

        int e = (year + b + 31 - d) % 7;
        day = 25 - d - e;
        // A positive day falls in April; zero or a negative value moves to March by adding 31, and
        // the zero case gives the same 31 March that adding 31 would.
        if (day > 0) {
            month = 4;      // 4月
        } else if (day == 0) {
            day = 31;
            month = 3;      // 3月
        } else {
            day = day + 31;
            month = 3; 
        }
        int dateKey = DateUtils.getDaysFromToday(thisYear, month, day);
        // Only an Easter from today to 365 days ahead produces an entity; otherwise the result is
        // null.
        if (dateKey > 365) {
            festivalEntity = null;
        } else if(dateKey < 0) {
            festivalEntity = null;
        } else {
            festivalEntity = new FestivalEntity();
            festivalEntity.setFestivalType(3);
            festivalEntity.setFromDay(dateKey);
            festivalEntity.setYear(thisYear);
            festivalEntity.setMonth(month);
            festivalEntity.setDay(day);
            festivalEntity.setCode("easter_festival");
            LunarEntity lunarEntity = DateUtils.getLunarDate(thisYear, month, day);
            festivalEntity.setDate(lunarEntity.getLunarMonth() + lunarEntity.getLunarDay());

            festivalEntity.setName("复活节");
        }

        return festivalEntity;
    }

    /**
     * 按时辰地支把键值对归到0-11
     */
    public static Map<Integer, String> mapZodiacHours(Map zodiacHourTxt) {
        Map<Integer, String> zodiacHourTxtSetting = new HashMap<>();
        String txt = "";

        // Each key is checked by containment against the twelve branch characters in order, the
        // first match wins, and the stored text is the key followed by the value. Keys with none
        // of them are dropped, a later key with the same branch replaces an earlier one, and a
        // null key or value throws NullPointerException from toString.
        for (Map.Entry entry : (Set<Map.Entry>) zodiacHourTxt.entrySet()) {
            txt = entry.getKey().toString();
            String hourTxt = entry.getKey().toString() + entry.getValue().toString();

            if(txt.contains("子")) {
                zodiacHourTxtSetting.put(0, hourTxt);
            } else if(txt.contains("丑")) {
                zodiacHourTxtSetting.put(1, hourTxt);
            } else if(txt.contains("寅")) {
                zodiacHourTxtSetting.put(2, hourTxt);
            } else if(txt.contains("卯")) {
                zodiacHourTxtSetting.put(3, hourTxt);
            } else if(txt.contains("辰")) {
                zodiacHourTxtSetting.put(4, hourTxt);
            } else if(txt.contains("巳")) {
                zodiacHourTxtSetting.put(5, hourTxt);
            } else if(txt.contains("午")) {
                zodiacHourTxtSetting.put(6, hourTxt);
            } else if(txt.contains("未")) {
                zodiacHourTxtSetting.put(7, hourTxt);
            } else if(txt.contains("申")) {
                zodiacHourTxtSetting.put(8, hourTxt);
            } else if(txt.contains("酉")) {
                zodiacHourTxtSetting.put(9, hourTxt);
            } else if(txt.contains("戌")) {
                zodiacHourTxtSetting.put(10, hourTxt);
            } else if(txt.contains("亥")) {
                zodiacHourTxtSetting.put(11, hourTxt);
            }
        }

        return zodiacHourTxtSetting;
    }

    /**
     * 获取某一年的天数
     */
    public static int getYearDaysWithLeap(int i) {
        int sum = 0;
        sum = 348;// 12个月各按29天计
        // Same month-bit sum as getYearDays, but the leap length comes from getLeapMonthDays;
        // lunarToCalendar relies on this version.
        for (int j = 0x8000; j > 0x8; j = j >> 1) {
            if ((LUNAR_INFO[i - 1900] & j) != 0) {
                sum++;
            }
        }
        // 加闰月天数。
        sum += getLeapMonthDays(i);
        return sum;
    }
}
