/*
 * Opens the same DB_URL_BLOCK Room database and reads or writes LOCAL_BLOCKED_CATEGORY rows
 * through LocalCatDao. Inserts and updates are queued on AsyncTask and return at once, while the
 * get methods query synchronously on the caller's thread.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.category;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import com.zenrarex.parentalcontrol.RoomDatabase.AppDatabase;

import java.util.List;

public class IntermediateRepoForCategory {
    private AppDatabase database;
    private String DB_NAME = "DB_URL_BLOCK";
    public IntermediateRepoForCategory(Context context) {
        database = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
    /**
     * The insert uses REPLACE, so calling this again for a cid overwrites the stored website and
     * status.
     */
    public void insertLocalCat(int cid, String website, int status) {
        LocalCatEntity localCatEntity = new LocalCatEntity();
        localCatEntity.setC_id(cid);
        localCatEntity.setWebsites(website);
        localCatEntity.setStatus(status);
        insertTask(localCatEntity);
    }

    public void insertTask(LocalCatEntity localCatEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                database.localCatDao().insert(localCatEntity);
                return null;
            }
        }.execute();
    }

    public LocalCatEntity getLocalCatEntity(int c_id) {
        return database.localCatDao().getLocalCatEntity(c_id);
    }

    /**
     * Returns websites only for rows whose status is 1.
     */
    public List<String> getAllBlockCatWebsite() {
        return database.localCatDao().getLocalAllCatWebsite();
    }

    public List<LocalCatEntity> getAllBlockCatWebsiteData() {
        return database.localCatDao().getLocalWebData();

    }

    public void updateCatTask(LocalCatEntity localCatEntity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                database.localCatDao().update(localCatEntity);
                return null;
            }
        }.execute();
    }

    public void updateStatusByCid(String cid, int status) {
        // Reads the row synchronously and then queues the update; a cid that is not numeric throws
        // NumberFormatException before anything is written.
        LocalCatEntity localCatEntity = database.localCatDao().getLocalCatEntity(Integer.parseInt(cid));
    localCatEntity.setStatus(status);
    // The update writes the whole entity back by c_id, so values changed by another queued write
    // in between are overwritten.
    updateCatTask(localCatEntity);
    }
}
