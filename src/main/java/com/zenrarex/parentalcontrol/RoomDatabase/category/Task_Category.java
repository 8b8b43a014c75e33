/*
 * Room entity for the CATEGORY table: one row per category with its name, its websites as a single
 * string and an int status. Room fills and reads the private fields through the matching getters
 * and setters.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.category;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One category of the CATEGORY table, keyed by the server's c_id.
 */
@Entity(tableName = "CATEGORY")
public class Task_Category {
    /**
     * Set by the caller, not generated, so there is one row per c_id.
     */
    @PrimaryKey
    private int c_id;
    private String category_name;
    private int status;
    private String websites;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWebsites() {
        return websites;
    }

    public void setWebsites(String websites) {
        this.websites = websites;
    }
}
