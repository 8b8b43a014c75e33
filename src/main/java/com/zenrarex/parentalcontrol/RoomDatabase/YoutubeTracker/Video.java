/*
 * Serializable holder for one watched-video record: an int id plus a title description, title
 * text, watch date and watch time, all strings. VideoDao_Impl moves each field to and from the
 * column of the same name.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker;

import java.io.Serializable;

public class Video implements Serializable {
    private int id;
    private String title_desc;
    private String title_text;
    private String watch_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle_desc() {
        return title_desc;
    }

    public void setTitle_desc(String title_desc) {
        this.title_desc = title_desc;
    }

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getWatch_date() {
        return watch_date;
    }

    public void setWatch_date(String watch_date) {
        this.watch_date = watch_date;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    /**
     * Declared after the accessors but part of the record like the other fields; it fills the
     * watch_time column.
     */
    private String watch_time;
}
