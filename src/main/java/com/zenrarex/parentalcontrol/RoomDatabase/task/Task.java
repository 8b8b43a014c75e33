package com.zenrarex.parentalcontrol.RoomDatabase.task;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One visited site with its time, as the visit logs keep it.
 */
@Entity(tableName = "Task")
public class Task {
    @PrimaryKey(autoGenerate = true)
    int id;
    String visit_site;
    String mob_date_time;
}
