/*
 * Schedules and cancels reminder alarms that send a broadcast to AlarmClockBroadcast with the
 * schedule id. setAlarm and setAlarmAt turn a repeat mode into an interval and pick a trigger
 * time; setAlarm also subtracts a lead time chosen by arriveTime. Both then move the time forward
 * with nextAlarmTime when needed. Every PendingIntent uses a request code parsed from the id's
 * last four characters, so the id must end in four digits, and cancelAlarm only finds an alarm
 * built from the same id.
 */
package com.melneno.calendar.other.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.melneno.calendar.receiver.AlarmClockBroadcast;

import java.util.Calendar;

public class AlarmUtil {
    public static long MINUTE_MILLIS = 60 * 1000L;

    public static void cancelAlarm(Context context, String msg, Schedule schedule) {
        //通过意图开启服务
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        // The request code is the id's last four characters as an int, so an id ending in "0042"
        // gives 42; a shorter id or a non-digit tail throws. Extras are not part of PendingIntent
        // matching, so this intent without the id still matches the one setAlarm registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(
                schedule.getId().substring(schedule.getId().length() - 4)),
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void setAlarm(Context context, int repeatMode, int dayOfWeek, Schedule schedule,
                                int arriveTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // repeatMode 0 means one-shot, 1 daily, 2 weekly, 3 every 30 days and 4 every 365 days;
        // any other non-zero value leaves the interval at 0. The 30-day and 365-day products use a
        // long literal because they exceed the int range.
        long repeatTime = 0;
        //循环执行
        if (repeatMode != 0) {
            if (repeatMode == 1) {
                repeatTime = 24 * 60 * 60 * 1000;//1天
            }
            if (repeatMode == 2) {
                repeatTime = 24 * 60 * 60 * 1000 * 7;//一周
            }
            if (repeatMode == 3) {
                repeatTime = 30L * 24 * 60 * 60 * 1000;
            }
            if (repeatMode == 4) {
                repeatTime = 365L * 24 * 60 * 60 * 1000;
            }
        }
        long specialTime = schedule.getStartTime();
        // arriveTime picks how far before the start time the alarm fires. 0 and 1 fire at the
        // start, then 2 to 8 fire 5, 15, 30, 60 or 120 minutes, one day (1440) or two days (2880)
        // early; other values keep the start time.
        switch (arriveTime) {
            case 0:
                specialTime = schedule.getStartTime();
                break;
            case 1:
                specialTime = schedule.getStartTime();
                break;
            case 2:
                specialTime = schedule.getStartTime() - 5 * MINUTE_MILLIS;
                break;
            case 3:
                specialTime = schedule.getStartTime() - 15 * MINUTE_MILLIS;
                break;
            case 4:
                specialTime = schedule.getStartTime() - 30 * MINUTE_MILLIS;
                break;
            case 5:
                specialTime = schedule.getStartTime() - 60 * MINUTE_MILLIS;
                break;
            case 6:
                specialTime = schedule.getStartTime() - 120 * MINUTE_MILLIS;
                break;
            case 7:
                specialTime = schedule.getStartTime() - 1440 * MINUTE_MILLIS;
                break;
            case 8:
                specialTime = schedule.getStartTime() - 2880 * MINUTE_MILLIS;
                break;
        }
        //通过意图开启服务
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        intent.putExtra("id", schedule.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(
                schedule.getId().substring(schedule.getId().length() - 4)),
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // One-shot alarms on API 19+ go through nextAlarmTime and setWindow, and repeatTime is 0
        // on this path, so the window length passed is zero. One-shot alarms on older versions use
        // the raw time with set. Repeating alarms use setRepeating with the computed interval.
        if (Build.VERSION.SDK_INT >= 19 && repeatMode == 0) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, nextAlarmTime(dayOfWeek, specialTime),
                    repeatTime, pendingIntent);
        } else if (repeatMode == 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, specialTime, pendingIntent);
        } else {
            //如果在19之前采用先前的setRepeat这个重复闹钟函数设置给定时间的闹钟
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarmTime(dayOfWeek, specialTime),
                    repeatTime, pendingIntent);
        }
    }

    public static void setAlarmAt(Context context, int repeatMode, int dayOfWeek, long time,
                                  String id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long repeatTime = 0;
        //循环执行
        if (repeatMode != 0) {
            if (repeatMode == 1) {
                repeatTime = 24 * 60 * 60 * 1000;//1天
            }
            if (repeatMode == 2) {
                repeatTime = 24 * 60 * 60 * 1000 * 7;//一周
            }
            if (repeatMode == 3) {
                repeatTime = 30L * 24 * 60 * 60 * 1000;
            }
            if (repeatMode == 4) {
                repeatTime = 365L * 24 * 60 * 60 * 1000;
            }
        }
        // Unlike setAlarm, the time is used as given with no lead-time offset; scheduling then
        // follows the same three branches.
        long specialTime = time;
        //通过意图开启服务
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        intent.putExtra("id", id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(
                id.substring(id.length() - 4)),
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 19 && repeatMode == 0) {
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, nextAlarmTime(dayOfWeek, specialTime),
                    repeatTime, pendingIntent);
        } else if (repeatMode == 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, specialTime, pendingIntent);
        } else {
            //如果在19之前采用先前的setRepeat这个重复闹钟函数设置给定时间的闹钟
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextAlarmTime(dayOfWeek, specialTime),
                    repeatTime, pendingIntent);
        }
    }

    /**
     * Returns the trigger time to use for specialTime. dayOfWeek uses 1 for Monday through 7 for
     * Sunday, and 0 means no weekday constraint. Calendar's Sunday-first numbering is remapped to
     * match before comparing.
     */
    private static long nextAlarmTime(int dayOfWeek, long specialTime) {
        if (dayOfWeek != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(specialTime);
            int datOfWeekNow = calendar.get(Calendar.DAY_OF_WEEK);
            if (Calendar.SUNDAY == datOfWeekNow) {
                datOfWeekNow = 7;
            } else if (Calendar.MONDAY == datOfWeekNow) {
                datOfWeekNow = 1;
            } else if (Calendar.TUESDAY == datOfWeekNow) {
                datOfWeekNow = 2;
            } else if (Calendar.WEDNESDAY == datOfWeekNow) {
                datOfWeekNow = 3;
            } else if (Calendar.THURSDAY == datOfWeekNow) {
                datOfWeekNow = 4;
            } else if (Calendar.FRIDAY == datOfWeekNow) {
                datOfWeekNow = 5;
            } else if (Calendar.SATURDAY == datOfWeekNow) {
                datOfWeekNow = 6;
            }
            // On the same weekday the time is kept if still in the future, otherwise one week is
            // added. Other weekdays shift forward by the day difference, wrapping past Sunday: a
            // Friday (5) time with target Monday (1) moves 1 - 5 + 7 = 3 days ahead. Those shifts
            // are not compared with the current time.
            if (dayOfWeek == datOfWeekNow) {
                if (specialTime > System.currentTimeMillis()) {
                    return specialTime;
                }
                specialTime += 24 * 3600 * 1000 * 7;
            } else if (dayOfWeek > datOfWeekNow) {
                specialTime += 24 * 3600 * 1000 * (dayOfWeek - datOfWeekNow);
            } else if (dayOfWeek < datOfWeekNow) {
                specialTime += 24 * 3600 * 1000 * (dayOfWeek - datOfWeekNow + 7);
            } else {
                specialTime = 0;
            }
        } else {
            // With no weekday, a past time is moved forward by exactly one day, once.
            if (specialTime > System.currentTimeMillis()) {
                return specialTime;
            }
            specialTime += 24 * 3600 * 1000;
        }
        return specialTime;
    }

}
