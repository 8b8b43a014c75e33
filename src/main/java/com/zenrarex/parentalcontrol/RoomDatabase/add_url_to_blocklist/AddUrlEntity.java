package com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One blocked site kept on the device. A url_id of 0 means unsaved, and the insert lets SQLite
 * assign one.
 */
@Entity(tableName = "LOCAL_BLOCKED_URL")
public class AddUrlEntity {
    @PrimaryKey(autoGenerate = true)
    int url_id;
    String url;
    String mob_date_time;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMob_date_time(String mob_date_time) {
        this.mob_date_time = mob_date_time;
    }
}
