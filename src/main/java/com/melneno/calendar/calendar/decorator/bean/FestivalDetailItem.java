/*
 * Titled text block that extends BaseFestivalDetailInfo, so it can be held wherever that type is
 * expected. Title and content are plain mutable strings that stay null until set.
 */
package com.melneno.calendar.calendar.decorator.bean;

/**
 * A titled text block of the festival detail screen.
 */
public class FestivalDetailItem extends BaseFestivalDetailInfo {

    private String title;
    private String content;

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
}
