/*
 * Reads and writes the app's schedules and day markers through one database helper held by a
 * process-wide singleton. Marker writes run in a single transaction, while schedule saves and
 * deletes are single statements. The query methods build fresh lists from a cursor ordered by date
 * key or start time, and they always close the cursor, even when a row fails to parse. getInstance
 * is synchronized, so only one instance is ever created.
 */
package com.melneno.calendar.data.local.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melneno.calendar.calendar.decorator.bean.CalendarDecoration;
import com.melneno.calendar.calendar.decorator.bean.Schedule;
import com.umeng.umzid.pro.ajt;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store of schedules and work/rest markers, in the calendar.db tables of {@link ajt}.
 * Schedule columns: _id id, title content, location, remark, startTime/endTime millis as text,
 * date owner text, repeatId repeat value, repeatMode, remindId reminder index, endTimeMill end.
 * Festival columns: time yyyyMMdd, year, month (MM), name, isfetival marker.
 */
public class CalendarDataCache {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CalendarDataCache instance;
    private final ajt helper;

    private CalendarDataCache(Context context) {
        // Uses the application context because the singleton outlives whichever activity first
        // asks for it.
        helper = new ajt(context.getApplicationContext());
    }

    public static synchronized CalendarDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new CalendarDataCache(context);
        }
        return instance;
    }

    /** Replaces the stored markers of the same days. */
    public void saveAll(List<CalendarDecoration> decorations) {
        // Null input writes nothing; an empty list opens and commits an empty transaction.
        if (decorations == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction for the whole list. If any item throws, endTransaction runs without
        // setTransactionSuccessful, and every insert of this call rolls back.
        db.beginTransaction();
        try {
            for (CalendarDecoration item : decorations) {
                ContentValues values = new ContentValues();
                values.put("time", item.getDateKey());
                // dateKey "20240501" gives year "2024" and month "05". A key shorter than six
                // characters throws StringIndexOutOfBoundsException, which rolls back the batch.
                values.put("year", item.getDateKey().substring(0, 4));
                values.put("month", item.getDateKey().substring(4, 6));
                values.put("name", item.getName());
                values.put("isfetival", item.getMarker());
                db.insertWithOnConflict(ajt.FESTIVAL_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Markers of a month, key "yyyyMM". */
    public List<CalendarDecoration> getMonthDecorations(String yearMonth) {
        // "202405" queries year "2024" and month "05". The month must have two digits to match
        // what saveAll stored.
        return queryDecorations("year = ? AND month = ?", new String[]{yearMonth.substring(0, 4), yearMonth.substring(4, 6)});
    }

    public List<CalendarDecoration> getAllDecorations() {
        return queryDecorations(null, null);
    }

    private List<CalendarDecoration> queryDecorations(String selection, String[] args) {
        List<CalendarDecoration> list = new ArrayList<>();
        // Sorted by the yyyyMMdd key, which gives date order; a null selection and null args
        // return every row.
        Cursor cursor = helper.getReadableDatabase().query(ajt.FESTIVAL_TABLE, new String[]{"time", "name", "isfetival"},
                selection, args, null, null, "time");
        try {
            while (cursor.moveToNext()) {
                list.add(new CalendarDecoration(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Inserts the schedule, or replaces the one with its id. */
    public void saveSchedule(Schedule schedule) {
        ContentValues values = new ContentValues();
        values.put("_id", schedule.getId());
        // Content goes into the title column, and querySchedules reads that column into both title
        // and content, so after a round trip the title equals the content.
        values.put("title", schedule.getContent());
        values.put("location", schedule.getLocation());
        values.put("remark", schedule.getRemark());
        // Times are written as decimal text, and querySchedules turns them back into numbers with
        // Long.parseLong.
        values.put("startTime", String.valueOf(schedule.getStartTime()));
        values.put("endTime", String.valueOf(schedule.getEndTime()));
        values.put("endTimeMill", schedule.getEndTime());
        values.put("date", schedule.getOwner());
        values.put("repeatId", schedule.getRepeatValue());
        values.put("repeatMode", schedule.getRepeatMode());
        values.put("remindId", schedule.getRemindType());
        helper.getWritableDatabase().insertWithOnConflict(ajt.SCHEDULE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteSchedule(String id) {
        // Deleting an id that has no row changes nothing.
        helper.getWritableDatabase().delete(ajt.SCHEDULE_TABLE, "_id = ?", new String[]{id});
    }

    /** The schedule with this id, or null. */
    public Schedule getSchedule(String id) {
        List<Schedule> list = querySchedules("_id = ?", new String[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    /** All schedules, in a new list the caller may change. */
    public List<Schedule> getSchedules() {
        return querySchedules(null, null);
    }

    private List<Schedule> querySchedules(String selection, String[] args) {
        List<Schedule> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(ajt.SCHEDULE_TABLE,
                new String[]{"_id", "title", "location", "remark", "startTime", "endTime", "date", "repeatId", "repeatMode", "remindId"},
                selection, args, null, null, "startTime");
        try {
            while (cursor.moveToNext()) {
                Schedule schedule = new Schedule();
                schedule.setId(cursor.getString(0));
                schedule.setTitle(cursor.getString(1));
                schedule.setContent(cursor.getString(1));
                schedule.setLocation(cursor.getString(2));
                schedule.setRemark(cursor.getString(3));
                // A null or non-numeric stored time throws NumberFormatException; the finally
                // block still closes the cursor.
                schedule.setStartTime(Long.parseLong(cursor.getString(4)));
                schedule.setEndTime(Long.parseLong(cursor.getString(5)));
                schedule.setOwner(cursor.getString(6));
                schedule.setRepeatValue(cursor.getString(7));
                schedule.setRepeatMode(cursor.getInt(8));
                schedule.setRemindType(cursor.getInt(9));
                list.add(schedule);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
