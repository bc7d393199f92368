/*
 * Serializable record of one schedule that CalendarDataCache stores and rebuilds and
 * ScheduleLoader filters by day. Storage covers id, content, location, remark, the two times,
 * owner, repeatValue, repeatMode and remindType. Content is saved in the title column and read
 * back into both title and content. repeatType and the set-only tag, category, priority, colour
 * and note are not stored, so they come back empty or 0 after a load. Every field is a primitive
 * or a String, so default Java serialization covers the whole object when it is passed as a
 * Serializable extra.
 */
package com.melneno.calendar.calendar.decorator.bean;

import java.io.Serializable;

/**
 * One schedule (reminder) of the calendar; also the event the alarm posts.
 * Repeat rule: repeatMode 1 = the weekdays listed in repeatValue ("0" Sunday .. "6" Saturday);
 * otherwise repeatValue's first entry: "0" once (start..end day), "1" daily, "2" weekly,
 * "3" monthly, "4" yearly. remindType is the reminder index of CalendarConstants.REMINDER_TYPES.
 */
public class Schedule implements Serializable {
    /**
     * Primary key in storage: saving a schedule whose id already exists overwrites that row.
     */
    private String id;
    private String title;
    private String content;
    private String location;
    /** Contact lookup URI of a birthday, else empty. */
    private String remark;
    /**
     * Epoch millis. CalendarDataCache stores start and end as decimal text and parses them back
     * with Long.parseLong.
     */
    private long startTime;
    private long endTime;
    /**
     * Defaults to "0", so a new schedule with no repeat choice counts as one-off. The same text
     * means weekday ids or a repeat kind depending on repeatMode.
     */
    private String repeatValue = "0";
    /**
     * Only the value 1 switches repeatValue to the weekday reading. Any other value, including the
     * default 0, takes its first entry as the repeat kind.
     */
    private int repeatMode;
    /**
     * Not written by CalendarDataCache, so it reads 0 on a schedule loaded from storage.
     */
    private int repeatType;
    /**
     * Index into REMINDER_TYPES, so valid values run from 0 to 8; for example, 3 means 15 minutes
     * before.
     */
    private int remindType;
    /** Date text shown with the reminder, "yyyy年MM月dd日 HH:mm". */
    private String owner;
    private String tag;
    private String category;
    private int priority;
    private String colour;
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** The time of the event: its start. */
    public long getTime() {
        return startTime;
    }

    public String getRepeatValue() {
        return repeatValue;
    }

    public void setRepeatValue(String repeatValue) {
        this.repeatValue = repeatValue;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
