/*
 * Builds ImportantFestivalEntity items for festival lists, works out when a month/day code next
 * falls on or after today, and loads the bundled festival table. The three compute methods follow
 * one pattern: parse the code into numbers, resolve a date in the starting year, and redo it for
 * the next year if DateUtils.getDaysFromToday reports that date as past. Each returns {year,
 * month, day, days until}, or null for input shorter than four characters. All methods are static
 * and keep no state, and loadLocalFestivalList reports its result asynchronously through its
 * listener.
 */
package com.melneno.calendar.calendar.decorator.festival;

import android.text.TextUtils;

import com.melneno.calendar.calendar.decorator.bean.DateParts;
import com.melneno.calendar.calendar.decorator.bean.FestivalDB;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.other.utils.AssetReader;
import com.melneno.calendar.other.utils.CalendarUtils;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.other.utils.JsonUtils;
import com.melneno.calendar.other.utils.LunarCalendar;
import com.melneno.calendar.other.utils.LunarUtils;
import com.melneno.calendar.other.utils.NumberUtils;
import com.melneno.calendar.ui.main.entry.festival.ImportantFestivalEntity;
import com.melneno.calendar.ui.main.interfaces.OnFestivalListListener;
import com.melneno.mylibrary.module.utils.CollectionUtils;
import com.google.common.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FestivalHelper {

    /**
     * Numbers are not zero-padded: (5, 1) gives "5月1日" and (12, 25) gives "12月25日".
     */
    public static String formatMonthDay(int month, int day) {
        return String.format("%s月%s日", String.valueOf(month), String.valueOf(day));
    }

    public static ImportantFestivalEntity toImportantFestival(int year, FestivalDB db) {
        FestivalEntity info;
        String holiday = db.getHolidayName();
        // Only these three holiday names, matched after trimming, get a computed date; any other
        // name returns null, and a null holiday name throws at trim().
        if ("清明节".equals(holiday.trim())) {
            info = CalendarUtils.getQingmingFestival(year);
        } else if ("复活节".equals(holiday.trim())) {
            info = LunarCalendar.getEasterFestival(year);
        } else if ("世界居住条件调查日".equals(holiday.trim())) {
            info = LunarCalendar.getWorldResidenceSurveyDay(year);
        } else {
            return null;
        }
        // If the date lookup returns null, the festival is dropped rather than built without a
        // date.
        if (info == null) {
            return null;
        }
        ImportantFestivalEntity h = new ImportantFestivalEntity(3);
        // The stored name is the untrimmed holiday name. The countdown comes from fromDay, and the
        // lunar flag is set only when the divide type is exactly "L".
        h.setFestivalName(db.getHolidayName());
        h.setYear(info.getYear());
        h.setMonth(info.getMonth());
        h.setDay(info.getDay());
        h.setCountdownDays(info.getFromDay());
        h.setDate(formatMonthDay(info.getMonth(), info.getDay()));
        h.setLunar("L".equals(db.getDivideType()));
        h.setFestivalType(NumberUtils.toInt(db.getHolidayType()));
        h.setTitleTips(db.getText());
        h.setPictureUrl(db.getIconJiKe());
        return h;
    }

    public static List<ImportantFestivalEntity> getImportantFestivals(int year) {
        // Each lunar festival of the year becomes one item, kept in the list's order; an empty
        // source gives a new empty list, not null.
        List<FestivalEntity> currentYearData = CalendarUtils.getLunarFestivals(year, null);
        List<ImportantFestivalEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(currentYearData)) {
            return result;
        }
        for (int i = 0; i < currentYearData.size(); i++) {
            FestivalEntity info = currentYearData.get(i);
            ImportantFestivalEntity h = new ImportantFestivalEntity(3);
            h.setFestivalName(info.getName());
            h.setYear(info.getYear());
            h.setMonth(info.getMonth());
            h.setDay(info.getDay());
            h.setCountdownDays(info.getFromDay());
            // The date label is built from LunarUtils month and day text rather than
            // formatMonthDay, matching the lunar flag set just below.
            h.setDate(
                    LunarUtils.getMonthText(info.getMonth()) +
                            LunarUtils.getDayText(info.getDay())
            );
            h.setLunar(true);
            h.setFestivalType(2);
            h.setCode(info.getCode());
            result.add(h);
        }
        return result;
    }

    /**
     * 将月日字符串 MMdd 转换成 int[2] 数组 [month, day]
     *
     * @param monthDayStr 月日字符串 MMdd
     * @return int[2] 数组 int[0]=month int[1]=day
     */
    public static int[] parseMonthDay(String monthDayStr) {
        // Requires at least two characters: the month comes from the first two and the day from
        // all the rest, so "0501" gives [5, 1]. A shorter string makes substring throw.
        String mStr = monthDayStr.substring(0, 2);
        String dStr = monthDayStr.substring(2);
        int month = NumberUtils.toInt(mStr);
        int day = NumberUtils.toInt(dStr);
        return new int[]{month, day};
    }

    /**
     * 计算阳历节日下一次出现的日期
     *
     * @param monthDayStr MMdd
     * @return int[4] {year, month, day, daysUntil}
     */
    public static int[] computeNextOccurrence(String monthDayStr) {
        if (TextUtils.isEmpty(monthDayStr) || monthDayStr.length() < 4) {
            return null;
        }
        int[] result = new int[4];
        int currentYear = DateUtils.getYear(new Date());
        int month = NumberUtils.toInt(monthDayStr.substring(0, 2));
        int day = NumberUtils.toInt(monthDayStr.substring(2));
        int dayOffset = DateUtils.getDaysFromToday(currentYear, month, day);
        // Worked example: with today in June and input "0501", this year's offset is negative, so
        // the year moves to next year and the offset is recounted to that May 1. An offset of zero
        // keeps the current year.
        if (dayOffset < 0) {
            currentYear += 1;
            dayOffset = DateUtils.getDaysFromToday(currentYear, month, day);
        }
        result[0] = currentYear;
        result[1] = month;
        result[2] = day;
        result[3] = dayOffset;
        return result;
    }

    /**
     * 从日期字符串 MMdd 计算下一次日期
     *
     * @param monthDayStr MMdd
     * @return int[4] {year, month, day, daysUntil}
     */
    public static int[] computeNextSolarOccurrence(String monthDayStr) {
        if (TextUtils.isEmpty(monthDayStr) || monthDayStr.length() < 4) {
            return null;
        }
        int[] result = new int[4];
        // The starting year comes from CalendarUtils.getLunarYear, and month and day go through
        // lunarToCalendar, so the code is taken as a lunar month and day and converted to a
        // Gregorian Calendar.
        int currentYear = CalendarUtils.getLunarYear(new Date());
        int month = NumberUtils.toInt(monthDayStr.substring(0, 2));
        int day = NumberUtils.toInt(monthDayStr.substring(2));
        Calendar calendar = LunarCalendar.lunarToCalendar(currentYear, month, day);
        // Calendar.MONTH is zero-based, hence the +1 here and in the result. The offset is
        // measured on the converted Gregorian date.
        int dayOffset = DateUtils.getDaysFromToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        if (dayOffset < 0) {
            // The retry re-converts the date in the next starting year instead of adding a year,
            // because the Gregorian date of a lunar month and day shifts from year to year.
            calendar = LunarCalendar.lunarToCalendar(currentYear + 1, month, day);
            dayOffset = DateUtils.getDaysFromToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        }
        result[0] = calendar.get(Calendar.YEAR);
        result[1] = calendar.get(Calendar.MONTH) + 1;
        result[2] = calendar.get(Calendar.DATE);
        result[3] = dayOffset;
        return result;
    }

    /**
     * 从日期字符串计算下一次出现的日期
     *
     * @param monthDayStr 日期字符串，至少 4 位
     * @return int[4] {year, month, day, daysUntil}
     */
    public static int[] computeNextLeapOccurrence(String monthDayStr) {
        // Layout is a two-digit month, the week of the month, then the weekday (0 = Sunday). For
        // example, "0520" gives the second Sunday of May.
        if (TextUtils.isEmpty(monthDayStr) || monthDayStr.length() < 4) {
            return null;
        }
        int[] result = new int[4];
        // Unlike computeNextSolarOccurrence, this method takes its starting year from DateUtils,
        // the Gregorian year of today.
        int currentYear = DateUtils.getYear(new Date());
        int lunarMonth = NumberUtils.toInt(monthDayStr.substring(0, 2));
        // Character three is passed as the second argument of findWeekdayDate, and everything
        // after it as the third, under these names.
        int isLeapMonth = NumberUtils.toInt(monthDayStr.substring(2, 3));
        int lunarDay = NumberUtils.toInt(monthDayStr.substring(3));
        DateParts date = LunarCalendar.findWeekdayDate(currentYear, lunarMonth, isLeapMonth, lunarDay);
        int dayOffset = DateUtils.getDaysFromToday(date.getYear(), date.getMonth(), date.getDay());
        if (dayOffset < 0) {
            date = LunarCalendar.findWeekdayDate(currentYear + 1, lunarMonth, isLeapMonth, lunarDay);
            dayOffset = DateUtils.getDaysFromToday(date.getYear(), date.getMonth(), date.getDay());
        }
        // DateParts months are used as returned, with no +1, unlike the Calendar-based method
        // above.
        result[0] = date.getYear();
        result[1] = date.getMonth();
        result[2] = date.getDay();
        result[3] = dayOffset;
        return result;
    }

    /**
     * Reads and parses festivals.json on the scheduler given to subscribeOn and delivers the list
     * on the Android main thread. A null listener is skipped, and a failed read delivers nothing.
     */
    public static void loadLocalFestivalList(final OnFestivalListListener listener) {
        Observable
                .create(new ObservableOnSubscribe<List<FestivalDB>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<FestivalDB>> emitter) throws Exception {
                                String jsonStr = AssetReader.readAssetFile("festivals.json");
                                // The cast is unchecked; the TypeToken only tells the parser the
                                // element type. RxJava 2 rejects a null onNext value, so a null
                                // parse result goes to the error consumer and the listener is
                                // never called.
                                List<FestivalDB> festivalDBList = (List<FestivalDB>) JsonUtils.fromJson(jsonStr, new TypeToken<List<FestivalDB>>() {
                                }.getType());
                                emitter.onNext(festivalDBList);
                                emitter.onComplete();
                            }
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FestivalDB>>() {
                    @Override
                    public void accept(List<FestivalDB> festivalDBList) throws Exception {
                        if (listener != null) {
                            listener.onLoaded(festivalDBList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Nothing to deliver: an empty list would make ImportantFestivalUtils
                        // read the asset again.
                    }
                });
    }


}
