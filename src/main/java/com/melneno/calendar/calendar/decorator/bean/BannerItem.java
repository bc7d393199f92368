/*
 * Plain mutable holder of four values (a title, an image Uri, an int id and a link string), each
 * with a getter and setter and no checks, so a field stays null, or 0 for id, until it is set.
 */
package com.melneno.calendar.calendar.decorator.bean;

import android.net.Uri;

/**
 * A contact's birthday row: name, contact URI, contact id and the birthday text.
 */
public class BannerItem {
    private String title;
    private Uri image;
    private int id;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getImage() {
        return image;
    }

    public void setImage(Uri image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
