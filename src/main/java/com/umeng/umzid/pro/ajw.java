/*
 * Turns festival definitions into dated countdown entries. a(String), b, c and d parse month-day
 * strings and roll the resulting date into next year once this year's date has passed. They return
 * {year, month, day, daysLeft}. loadLocalFestivalList loads FestivalDB records from a bundled JSON
 * asset. The two list-building methods wrap computed festival dates in alu objects of kind 3,
 * using a(int, int) for the Chinese date label.
 */
package com.umeng.umzid.pro;

import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;

import com.melneno.calendar.calendar.decorator.bean.CalendarFestivalBean;
import com.melneno.calendar.calendar.decorator.bean.FestivalDB;
import com.melneno.calendar.calendar.decorator.bean.SimpleDate;
import com.melneno.calendar.other.utils.AssetUtils;
import com.melneno.calendar.other.utils.CalendarUtils;
import com.melneno.calendar.other.utils.FestivalDateUtils;
import com.melneno.calendar.other.utils.JsonUtils;
import com.melneno.calendar.other.utils.NumberUtils;
import com.melneno.calendar.ui.main.interfaces.OnFestivalsLoadedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ajw {
/**
 * Splits at index 2, so "0105" gives {1, 5}. Input shorter than two characters throws from
 * substring.
 */
public static int[] a(String input)
    {
        String first = input.substring(0, 2);
        String second = input.substring(2);
        return new int[]{NumberUtils.parseInt(first), NumberUtils.parseInt(second)};
    }
/**
 * The JSON asset is read and parsed inside the emitter, which pushes one list and completes. The
 * callback then receives it on the scheduler given to observeOn.
 */
public static void loadLocalFestivalList(final OnFestivalsLoadedListener callback) {
        bkm.<List<FestivalDB>>create(emitter -> {
                String content = AssetUtils.readText("festivals.json");
                List<FestivalDB> dbList = (List<FestivalDB>) JsonUtils.fromJson(content, new TypeToken<List<FestivalDB>>() {

                }.getType());
                emitter.onNext(dbList);
                emitter.onComplete();

        }).subscribeOn(bvm.b()).observeOn(bkz.a()).subscribe(festivalDBS -> {
                // A null callback is allowed: the parsed list is then discarded.
                if (callback != null) {
                    callback.onFestivalsLoaded(festivalDBS);
                }

        }, throwable -> {
                // Nothing to deliver when the asset can't be read or parsed.
        });
    }
/**
 * Expects a lunar month-day string: two digits for the month, one digit passed as lunarToSolar's
 * third argument, then the day. For example, "08015" gives month 8, middle digit 0 and day 15. It
 * returns null when the string is empty or shorter than four characters.
 */
public static int[] b(String monthDay)
{
   if (!TextUtils.isEmpty(monthDay) && monthDay.length() >= 4) {
       int[] out = new int[4];
       Date today = new Date();
       int currentYear = CalendarUtils.getYear(today);
       int month = NumberUtils.parseInt(monthDay.substring(0, 2));
      int monthDigit = NumberUtils.parseInt(monthDay.substring(2, 3));
      int day = NumberUtils.parseInt(monthDay.substring(3));
        SimpleDate lunarDate = FestivalDateUtils.lunarToSolar(currentYear, month, monthDigit, day);
         int daysLeft = CalendarUtils.daysFromToday(lunarDate.getYear(), lunarDate.getMonth(), lunarDate.getDay());
         // If this year's conversion is already in the past, the same lunar date is converted
         // again for next lunar year, so daysLeft ends up not negative.
         if (daysLeft < 0) {
            lunarDate = FestivalDateUtils.lunarToSolar(currentYear + 1, month,monthDigit, day);
            daysLeft = CalendarUtils.daysFromToday(lunarDate.getYear(), lunarDate.getMonth(),  lunarDate.getDay());

        }
        out[0] = lunarDate.getYear();
        out[1] =lunarDate.getMonth();
        out[2] = lunarDate.getDay();
        out[3] = daysLeft;
        return out;

    }
return  null;
}
    /**
     * Parses a solar "MMdd" string; for example, "1001" gives month 10, day 1. It returns {year,
     * month, day, daysLeft}, or null for empty or short input.
     */
    public static int[] c(String monthDay) {
        if (!TextUtils.isEmpty(monthDay) && monthDay.length() >= 4) {
            int[] out = new int[4];
            Date today = new Date();
            int currentYear = CalendarUtils.getYear(today);
            int month = NumberUtils.parseInt(monthDay.substring(0, 2));
            int day = NumberUtils.parseInt(monthDay.substring(2));
            int daysLeft = CalendarUtils.daysFromToday(currentYear, month, day);
            // A date earlier this year rolls to next year. For example, asked for "0101" in March,
            // it returns next year's 1 January with its positive countdown.
            if (daysLeft < 0) {
                currentYear++;
                daysLeft = CalendarUtils.daysFromToday(currentYear, month, day);

            }
                out[0] = currentYear;
                out[1] = month;
                out[2] = day;
                out[3] = daysLeft;
                return out;

            }

        return  null;
    }
/**
 * There is no zero padding, so (5, 1) gives "5月1日".
 */
public static String a(int month, int day)
{
    return String.format("%s月%s日", String.valueOf(month), String.valueOf(day));
}
/**
 * Same as c, except the year comes from getCalendarYear and the date passes through
 * FestivalDateUtils.toCalendar, so the output is read back from that Calendar rather than copied
 * from the parsed input.
 */
public static int[]d(String monthDay)
{
      if(!TextUtils.isEmpty(monthDay)&&monthDay.length()>=4)
      {
          int[] out = new int[4];
          Date today = new Date();
          int currentYeaer = CalendarUtils.getCalendarYear(today);

          int month = NumberUtils.parseInt(monthDay.substring(0, 2));
          int day = NumberUtils.parseInt(monthDay.substring(2));
          Calendar calendar = FestivalDateUtils.toCalendar(currentYeaer, month, day);
          // Calendar.MONTH is zero-based, hence the +1 here and in the output below.
          int daysLeft = CalendarUtils.daysFromToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
          if (daysLeft < 0) {
              currentYeaer++;
              calendar = FestivalDateUtils.toCalendar(currentYeaer, month, day);
              daysLeft = CalendarUtils.daysFromToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

          }
          out[0] = calendar.get(Calendar.YEAR);
          out[1] = calendar.get(Calendar.MONTH) + 1;
          out[2] = calendar.get(Calendar.DAY_OF_MONTH);
          out[3] = daysLeft;

          return out;
      }

    return  null;
    }
    /**
     * Only three holiday names, matched after trimming, have dates computed per year. Every other
     * name returns null. A null holiday name throws on trim.
     */
    public static alu a(int year, FestivalDB db)
    {
        CalendarFestivalBean calendarFestivalBean = null;
        String fName = db.getHolidayName();
        if ("清明节".equals(fName.trim())) {
            calendarFestivalBean = CalendarUtils.getQingmingFestival(year);
        } else if ("复活节".equals(fName.trim())) {
            calendarFestivalBean = FestivalDateUtils.getEasterFestival(year);
        } else if ("世界居住条件调查日".equals(fName.trim())) {
            calendarFestivalBean = FestivalDateUtils.getHabitatSurveyDayFestival(year);
        }
        if(calendarFestivalBean==null)
            return  null;
        alu festival = new alu(3);
        festival.setFestivalName(db.getHolidayName());
        festival.setYear(calendarFestivalBean.getYear());
        festival.setMonth(calendarFestivalBean.getMonth());
        festival.setDay(calendarFestivalBean.getDay());
        festival.setCountdownDays(calendarFestivalBean.getFromDay());
        festival.setDate(a(calendarFestivalBean.getMonth(), calendarFestivalBean.getDay()));
        // A record is marked lunar only when its divide type is exactly "L".
        festival.setLunar("L".equals(db.getDivideType()));
        festival.setFestivalType(NumberUtils.parseInt(db.getHolidayType()));
        festival.setTitleTips(db.getText());
        festival.setPictureUrl(db.getIconJiKe());


        return  festival;

    }
    /**
     * Builds one lunar entry per festival that getLunarFestivalList returns for the year. It
     * returns an empty list early when amq.a reports the list.
     */
    public static List<alu> a(int year)
    {
    List<CalendarFestivalBean> calendarFestivalBeans=CalendarUtils.getLunarFestivalList(year,(List) null);
    List<alu> festivalCalendarBeans=new ArrayList<>();
      if(amq.a(calendarFestivalBeans))
      return  festivalCalendarBeans;
      for(int i=0;i<calendarFestivalBeans.size();i++)
      {
          CalendarFestivalBean calendarFestivalBean=calendarFestivalBeans.get(i);
          alu festivalCalendarBean=new alu(3);

          festivalCalendarBean.setFestivalName(calendarFestivalBean.getName());
          festivalCalendarBean.setYear(calendarFestivalBean.getYear());
          festivalCalendarBean.setMonth(calendarFestivalBean.getMonth());
          festivalCalendarBean.setDay(calendarFestivalBean.getDay());
          festivalCalendarBean.setCountdownDays(calendarFestivalBean.getFromDay());
          // Unlike a(int, FestivalDB), the label is built from formatMonth and formatDay rather
          // than the 月/日 format.
          festivalCalendarBean.setDate(CalendarUtils.formatMonth(calendarFestivalBean.getMonth()) + CalendarUtils.formatDay(calendarFestivalBean.getDay()));
          festivalCalendarBean.setLunar(true);
          // All entries here are forced lunar with festival type 2, whatever the source bean
          // holds.
          festivalCalendarBean.setFestivalType(2);
          festivalCalendarBean.setCode(calendarFestivalBean.getCode());

          festivalCalendarBeans.add(festivalCalendarBean);

      }
return  festivalCalendarBeans;
    }

    }
