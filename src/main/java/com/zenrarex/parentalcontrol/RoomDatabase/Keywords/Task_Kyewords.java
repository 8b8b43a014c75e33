package com.zenrarex.parentalcontrol.RoomDatabase.Keywords;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One searched keyword with its time. An id of 0 means unsaved, and the insert lets SQLite assign
 * one.
 */
@Entity(tableName = "KEYWORD_SEARCH_HISTORY")
public class Task_Kyewords {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String keyword;
    private String mob_date_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMob_date_time() {
        return mob_date_time;
    }

    public void setMob_date_time(String mob_date_time) {
        this.mob_date_time = mob_date_time;
    }
}
