/*
 * Declares the app's Room database as an abstract RoomDatabase. Each accessor returns the DAO for
 * one group of tables: tasks, keywords, blocklist URLs, categories, local categories and videos.
 * Callers share one database instance and reach each group through the matching accessor.
 */
package com.zenrarex.parentalcontrol.RoomDatabase;

import androidx.room.RoomDatabase;

import com.zenrarex.parentalcontrol.RoomDatabase.Keywords.Keyword_Dao;
import com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker.VideoDao;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.AddUrlDao;
import com.zenrarex.parentalcontrol.RoomDatabase.category.Category_Dao;
import com.zenrarex.parentalcontrol.RoomDatabase.category.LocalCatDao;
import com.zenrarex.parentalcontrol.RoomDatabase.task.TaskDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();

    public abstract Keyword_Dao keyword_dao();

    public abstract AddUrlDao addUrlDao();

    public abstract Category_Dao category_dao();

    public abstract LocalCatDao localCatDao();
    public abstract VideoDao videoDao();
}
