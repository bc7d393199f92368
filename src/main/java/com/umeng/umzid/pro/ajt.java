/*
 * Defines the SQLite schema for a calendar database with two tables: festivals keyed by their time
 * text, and schedule entries keyed by a text _id. The no-argument constructor opens "calendar.db"
 * at version 10. Creation and upgrade run the same idempotent CREATE statements.
 * recreateFestivalTable is the only path that discards existing festival rows.
 */
package com.umeng.umzid.pro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ajt extends SQLiteOpenHelper {

    public static final String FESTIVAL_TABLE = "festival";
    public static final String SCHEDULE_TABLE = "schedule";

    public ajt(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public ajt(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public ajt(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing installs
        // the next time the database is opened.
        this(context, "calendar.db", 10);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are unique by time, so inserting a second festival with the same time text
        // conflicts on the primary key.
        String festivalSql = "CREATE TABLE if not exists " + FESTIVAL_TABLE +
                " (year TEXT," +
                "month TEXT," +
                "time  TEXT PRIMARY KEY," +
                "name TEXT," +
                "isfetival INT " +
                ")";
        db.execSQL(festivalSql);
        String sql = "CREATE TABLE if not exists " + SCHEDULE_TABLE +
                " (title TEXT," +
                "location TEXT," +
                "remark TEXT," +
                "startTime TEXT," +
                "endTime TEXT," +
                "date TEXT," +
                "repeatId TEXT," +
                "remindId INT," +
                "allDay INT," +
                "alertTime INT," +
                "endTimeMill INT," +
                "repeatMode INT," +
                "_id  TEXT PRIMARY KEY" +
                " );";
        db.execSQL(sql);
    }


    /**
     * Overriding with an empty body stops SQLiteOpenHelper's default downgrade behaviour, which
     * throws, so an older version opens the newer file as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because both statements use "if not exists", an upgrade only adds tables that are
        // missing, and existing tables keep their old columns and rows.
        this.onCreate(db);
    }

    /**
     * 删除并重建 festival 表。
     */
    public void recreateFestivalTable(SQLiteDatabase db) {
        // The drop must come first, or the "if not exists" create below would leave the old table
        // and its rows in place.
        db.execSQL("DROP TABLE IF EXISTS " + FESTIVAL_TABLE);
        String festivalSql = "CREATE TABLE if not exists " + FESTIVAL_TABLE +
                " (year TEXT," +
                "month TEXT," +
                "time  TEXT PRIMARY KEY," +
                "name TEXT," +
                "isfetival INT " +
                ")";
        db.execSQL(festivalSql);
    }
}
