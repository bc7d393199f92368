/*
 * Reads birthday events from the device contacts and turns them into yearly repeating whole-day
 * calendar schedules. queryBirthdays queries the contacts Data table for birthday-type event rows
 * and keeps each usable one as a BannerItem holding the name, lookup URI, row ID and raw date
 * string. getBirthdaySchedules then parses each date again, spans it from startOfDay to endOfDay
 * and fills a Schedule from it. The day-boundary helpers build their Calendars with
 * Calendar.getInstance, so they work in the device's default time zone.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.melneno.calendar.calendar.decorator.bean.BannerItem;
import com.melneno.calendar.calendar.decorator.bean.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayUtils {
    /**
     * 判断两个时间对象是否为同一天。
     *
     * @param cal1 传入的第一个时间对象
     * @param cal2 传入的第二个时间对象
     * @return 判断结果，true or false
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {

        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);
        int dayOfMonth1 = cal1.get(Calendar.DAY_OF_MONTH);

        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH);
        int dayOfMonth2 = cal2.get(Calendar.DAY_OF_MONTH);

        // Only year, month and day are compared, each in its own Calendar's time zone, so 00:00
        // and 23:59 on one date count as the same day.
        return (year1 == year2 && month1 == month2 && dayOfMonth1 == dayOfMonth2);
    }

    /**
     * 结束时间获取
     *
     * @param timeInMillis
     * @return
     */
    public static Calendar endOfDay(long timeInMillis) {
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTimeInMillis(timeInMillis);
        // Keeps the date of timeInMillis and sets 23:59:59; the millisecond field carries over
        // from timeInMillis, so the result lies within the last second of that day.
        endOfDay.set(endOfDay.get(Calendar.YEAR),
                endOfDay.get(Calendar.MONTH),
                endOfDay.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return endOfDay;
    }

    /**
     * 开始时间获取
     *
     * @param timeInMillis
     * @return
     */
    public static Calendar startOfDay(long timeInMillis) {
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTimeInMillis(timeInMillis);
        // Only hour and minute are reset; seconds and milliseconds carry over from timeInMillis,
        // so an input at 10:30:45 gives 00:00:45 on the same date.
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        return startOfDay;
    }

    /**
     * Lists contacts' birthday events as BannerItems. Rows with an empty START_DATE are skipped.
     * A row that throws is logged and skipped. Any other exception ends the scan and returns the
     * items gathered so far, and the cursor is always closed.
     */
    private static List<BannerItem> queryBirthdays(Context context) {
        long startTime = System.currentTimeMillis();
        List<BannerItem> bannerItems = new ArrayList<>();
        String[] projection = new String[]{
                ContactsContract.Data._ID,
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.LOOKUP_KEY
        };
        // Keeps only event rows of the birthday type; the constants are joined into the selection
        // text, so no selection arguments are passed.
        String WHERE = ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "' AND ("
                + ContactsContract.CommonDataKinds.Event.TYPE + "='" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + "')";
        Cursor birthdayCursor = null;
        try {
            startTime = System.currentTimeMillis();
            birthdayCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, WHERE, null, null);
            // A null cursor from the resolver ends the loop at once and an empty list is returned.
            while (birthdayCursor != null && birthdayCursor.moveToNext()) {
                try {
                String birthday = birthdayCursor.getString(birthdayCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                if (TextUtils.isEmpty(birthday)) {
                    continue;
                }
                // If parsing the date throws, the per-row handler logs it and moves on to the next
                // row.
                Calendar bCal = DateUtil.parseDate(birthday, "yyyy-MM-dd");
                int year = bCal.get(Calendar.YEAR);
                // Only years 1970 to 2037 are kept, so a START_DATE of 1965-03-02 drops the row
                // without a log entry.
                if (1970 <= year && 2037 >= year) {
                    BannerItem bannerItem = new BannerItem();
                    String contactId = birthdayCursor.getString(birthdayCursor.getColumnIndex(ContactsContract.Data._ID));
                    String name = birthdayCursor.getString(
                            birthdayCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String lookupKey = birthdayCursor.getString(birthdayCursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                    // The Data row _ID and the contact's lookup key form a contact lookup URI,
                    // stored in the item's image field; a null ID makes Long.parseLong throw and
                    // the row is skipped.
                    Uri uri = ContactsContract.Contacts.getLookupUri(Long.parseLong(contactId), lookupKey);
                    bannerItem.setTitle(name);
                    bannerItem.setImage(uri);
                    // The row ID goes through Integer.parseInt. An ID beyond int range throws and
                    // the row is skipped.
                    bannerItem.setId(Integer.parseInt(contactId));
                    // The raw date string rides in the link field so getBirthdaySchedules can
                    // parse it again.
                    bannerItem.setLink(birthday);
                    bannerItems.add(bannerItem);
                }
                } catch (Exception e) {
                    Log.w("BirthdayUtils", "Skipping birthday row", e);
                }
            }
        } catch (Exception e) {
            Log.w("BirthdayUtils", "Birthday query failed", e);
        } finally {
            if (birthdayCursor != null)
                birthdayCursor.close();
        }
        return bannerItems;
    }

    /**
     * Returns null, not an empty list, when no birthdays are found, so callers must check for
     * null.
     */
    public static List<Schedule> getBirthdaySchedules(Context context) {
        long startTime = System.currentTimeMillis();
        List<BannerItem> bannerItems = queryBirthdays(context);
        if (bannerItems == null || bannerItems.isEmpty()) {
            return null;
        }
        List<Schedule> calendarSchedules = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            int contactId = bannerItems.get(i).getId();
            String birthday = bannerItems.get(i).getLink();
            String name = bannerItems.get(i).getTitle();
            Uri uri = bannerItems.get(i).getImage();
            Schedule schedule = new Schedule();
            // The content is the contact name followed by a fixed suffix.
            schedule.setContent(name + "生日");
            schedule.setLocation("");
            schedule.setRemindType(1);
            Calendar bCal = DateUtil.parseDate(birthday, "yyyy-MM-dd");
            // The schedule covers the birth date itself, e.g. 1990-05-12 gives a start at 00:00
            // and an end at 23:59:59 on 12 May 1990, and the repeat settings below carry it into
            // later years.
            long birthdayBegin = startOfDay(bCal.getTimeInMillis()).getTimeInMillis();
            long birthdayEnd = endOfDay(bCal.getTimeInMillis()).getTimeInMillis();
            schedule.setStartTime(birthdayBegin);
            schedule.setEndTime(birthdayEnd);
            // Owner and category hold the start date and tag holds the end date, all in the same
            // year-month-day format, so for this one-day span all three read the same.
            schedule.setOwner(DateUtil.formatDate(birthdayBegin, "yyyy年MM月dd日"));
            schedule.setTag(DateUtil.formatDate(birthdayEnd, "yyyy年MM月dd日"));
            schedule.setCategory(DateUtil.formatDate(birthdayBegin, "yyyy年MM月dd日"));
            schedule.setPriority(0);
            schedule.setColour("4");
            schedule.setRepeatType(1);
            // A birthday comes back every year on its date.
            schedule.setRepeatValue("4");
            schedule.setNote("");
            if (uri != null) {
                schedule.setRemark(uri.toString());
            }
            // The title joins the start date as yyyyMMdd with the contact row ID, e.g. 19900512
            // and 42 give "1990051242".
            schedule.setTitle(DateUtil.formatDate(birthdayBegin, "yyyyMMdd") + contactId);
            calendarSchedules.add(schedule);
        }
        return calendarSchedules;
    }
}
