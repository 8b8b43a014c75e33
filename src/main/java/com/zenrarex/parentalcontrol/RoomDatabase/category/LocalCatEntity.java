/*
 * Room entity for LOCAL_BLOCKED_CATEGORY: one row per category, holding its websites as one string
 * and an int status, read and written through plain getters and setters.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.category;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A category's websites kept on the device, with its status: 1 blocked.
 */
@Entity(tableName = "LOCAL_BLOCKED_CATEGORY")
public class LocalCatEntity {
    @PrimaryKey
    private int c_id;
    private String websites;
    private int status;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getWebsites() {
        return websites;
    }

    public void setWebsites(String websites) {
        this.websites = websites;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
