/*
 * Schedules and cancels broadcasts to AlarmClockBroadcast through the system AlarmManager. Both
 * setters turn repeatType into a repeat interval and build a PendingIntent that carries the id as
 * the "id" extra. Its request code is the id's last four digits, plus 10000 times the weekday in
 * setScheduleAlarm. Each setter first passes the start time through nextTriggerTime, which moves
 * it to a future time or to the requested weekday. setScheduleAlarm also takes off a reminder lead
 * time chosen by chooseRemindType. cancelAlarm rebuilds the same component and request codes for
 * weekday slots 0 to 7, so its PendingIntents match the ones the setters created for that id.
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

/**
 *
 * 闹钟工具类
 *
 */
public class AlarmHelper {

    /**
     * One minute in milliseconds (60,000), the unit for the reminder lead times in
     * setScheduleAlarm; it is not final, so an assignment anywhere changes every later lead time.
     */
    public static long minuteMillis = 1000 * 60;

    /**
     * Moves a trigger time forward by whole days so it lands on the requested weekday (repeat 1 =
     * Monday ... 7 = Sunday), counted from the trigger time's own weekday, or for repeat 0 into
     * the future. The time of day is kept. Example: a trigger time on a Wednesday (3), repeat 5
     * adds 2 days = 172,800,000 ms; repeat 1 adds (1 - 3 + 7) = 5 days.
     */
    private static long nextTriggerTime(int repeat, long triggerTime) {
        long temp = 0;
        if (0 != repeat) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(triggerTime);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // 闹钟日期是周几 修改为1234 分别代表 周一、周二、周三、周四....
            if (Calendar.SUNDAY == weekDay) {
                weekDay = 7;
            } else if (Calendar.MONDAY == weekDay) {
                weekDay = 1;
            } else if (Calendar.TUESDAY == weekDay) {
                weekDay = 2;
            } else if (Calendar.WEDNESDAY == weekDay) {
                weekDay = 3;
            } else if (Calendar.THURSDAY == weekDay) {
                weekDay = 4;
            } else if (Calendar.FRIDAY == weekDay) {
                weekDay = 5;
            } else if (Calendar.SATURDAY == weekDay) {
                weekDay = 6;
            }
            // 实际闹钟重复日期
            if (repeat == weekDay) {
                // 闹钟所在日期是今天,先判断时间是否已经错过,错过则顺移7天
                if (triggerTime > System.currentTimeMillis()) {
                    temp = 0;
                } else {
                    // 7 days = 604,800,000 ms, small enough to compute in int before it is widened
                    // to long.
                    temp = 1 * 1000 * 60 * 60 * 24 * 7;
                }
            } else if (repeat > weekDay) {
                // 闹钟在今天之后,正常计算
                temp = (repeat - weekDay) * 1000 * 60 * 60 * 24;
            } else if (repeat < weekDay) {
                // 闹钟在今天之前,需顺移7天再减去今天的天数
                temp = (repeat - weekDay + 7) * 1000 * 60 * 60 * 24;
            }
        } else {
            // 一次性闹钟 小于当前时间顺移一天
            if (triggerTime > System.currentTimeMillis()) {
                temp = 0;
            } else {
                // Moves exactly one day (86,400,000 ms), checked only once, so a one-shot time
                // more than a day old stays in the past.
                temp = 1 * 1000 * 60 * 60 * 24;
            }
        }
        triggerTime = triggerTime + temp;
        return triggerTime;
    }

    // 取消闹钟
    public static void cancelAlarm(Context context, String uid, Schedule schedule) {
        // The intent names only the receiver, with no extras; PendingIntent identity compares the
        // intent without its extras plus the request code, so the missing "id" extra does not stop
        // the match.
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is the last four characters of the id parsed as an int, plus 10000
        // times the weekday (0 when not weekly), so each weekday's alarm is cancelled. Ids shorter
        // than 4 characters or not ending in digits throw, and ids sharing their last four digits
        // share one alarm.
        int requestCode = Integer.parseInt(schedule.getId().substring(schedule.getId().length() - 4));
        // Slot 0 is the non-weekly code, which setAlarmAtTime also uses, and slots 1 to 7 are the
        // weekday codes from setScheduleAlarm; e.g. an id ending in 0042 gives codes 42, 10042,
        // 20042 … 70042.
        for (int repeat = 0; repeat <= 7; repeat++) {
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode + repeat * 10000, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // 关闭闹钟
            am.cancel(pi);
        }
    }

    /**
     * @param context
     * @param repeatType repeatType 0 表示一次性任务 1每天 2每周 3每月 4每年
     * @param repeat     重复的星期几：1~7 分别代表周一到周日，0 表示不按星期重复
     *
     */
    public static void setScheduleAlarm(Context context, int repeatType, int repeat, Schedule schedule, int chooseRemindType) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Interval in ms. It stays 0 for a one-shot (repeatType 0) and also for any repeatType
        // outside 0 to 4, which then reaches setRepeating with interval 0.
        long freq = 0;
        if (0 == repeatType) {

        } else if (1 == repeatType) {
            freq = 24 * 1000 * 60 * 60;
        } else if (2 == repeatType) {
            freq = 7 * 24 * 1000 * 60 * 60;
        } else if (3 == repeatType) {
            // Monthly and yearly repeats are fixed spans, 30 days = 2,592,000,000 ms and 365 days
            // = 31,536,000,000 ms, not calendar months or years; the long literal keeps these
            // products from overflowing int.
            freq = 30L * 24 * 60 * 60 * 1000;
        } else if (4 == repeatType) {
            freq = 365L * 24 * 60 * 60 * 1000;
        }
        long triggerAtTime = schedule.getTime();
        // Lead time before the schedule: types 0 and 1 fire at the time itself, and 2 to 8 fire 5,
        // 15, 30, 60, 120, 1440 or 2880 minutes earlier; any other value keeps the time set above.
        // E.g. type 6 for a 10:00 schedule fires at 08:00, 7,200,000 ms earlier.
        switch (chooseRemindType) {
            case 0:
                triggerAtTime = schedule.getTime();
                break;
            case 1:
                triggerAtTime = schedule.getTime();
                break;
            case 2:
                triggerAtTime = schedule.getTime() - minuteMillis * 5;
                break;
            case 3:
                triggerAtTime = schedule.getTime() - minuteMillis * 15;
                break;
            case 4:
                triggerAtTime = schedule.getTime() - minuteMillis * 30;
                break;
            case 5:
                triggerAtTime = schedule.getTime() - minuteMillis * 60;
                break;
            case 6:
                triggerAtTime = schedule.getTime() - minuteMillis * 60 * 2;
                break;
            case 7:
                triggerAtTime = schedule.getTime() - minuteMillis * 60 * 24;
                break;
            case 8:
                triggerAtTime = schedule.getTime() - minuteMillis * 60 * 48;
                break;
        }
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        // Extras do not take part in PendingIntent matching, so cancelAlarm finds this alarm
        // without setting the extra.
        intent.putExtra("id", schedule.getId());
        // 第一个参数：上下文环境
        // 第二个参数：用户区分不同PendingIntent的唯一性标识
        // 第三个参数：要启动的组件信息
        PendingIntent pi = PendingIntent.getBroadcast(context, Integer.parseInt(schedule.getId().substring(schedule.getId().length() - 4)) + repeat * 10000, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 激活闹钟
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // setWindow delivers once, so a repeating reminder is set with setRepeating.
            if (repeatType == 0) {
                // The window length passed here is freq, which is 0 on this branch.
                am.setWindow(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            } else {
                // For a weekly repeat on a weekday, the first delivery lands on that weekday and
                // then comes every 604,800,000 ms; each weekday has its own request code, so up to
                // seven of these alarms can exist side by side for one id.
                am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            }
        } else {
            if (repeatType == 0) {
                // Below API 19 a one-shot alarm takes the lead-adjusted time as given, without the
                // shift nextTriggerTime applies on the other branches.
                am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            }
        }
    }

    /**
     * Schedules like setScheduleAlarm for a raw time and id, with no reminder lead time. The
     * request code has no weekday term, so every repeat value for one id shares one slot, and
     * FLAG_CANCEL_CURRENT makes a later call replace the earlier alarm.
     */
    public static void setAlarmAtTime(Context context, int repeatType, int repeat, long triggerAtTime, String id) {
        // 调用Android中的闹钟系统服务
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long freq = 0;
        if (0 == repeatType) {
        } else if (1 == repeatType) {
            freq = 24 * 1000 * 60 * 60;
        } else if (2 == repeatType) {
            freq = 7 * 24 * 1000 * 60 * 60;
        } else if (3 == repeatType) {
            freq = 30L * 24 * 60 * 60 * 1000;
        } else if (4 == repeatType) {
            freq = 365L * 24 * 60 * 60 * 1000;
        }
        Intent intent = new Intent(context, AlarmClockBroadcast.class);
        intent.putExtra("id", id);
        // 第一个参数：上下文环境
        // 第二个参数：用户区分不同PendingIntent的唯一性标识
        // 第三个参数：要启动的组件信息
        PendingIntent pi = PendingIntent.getBroadcast(context, Integer.parseInt(id.substring(id.length() - 4)), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 激活闹钟
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (repeatType == 0) {
                am.setWindow(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            }
        } else {
            if (repeatType == 0) {
                am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, nextTriggerTime(repeat, triggerAtTime), freq, pi);
            }
        }
    }
}
