/*
 * Opens the app's Room database stored under DB_URL_BLOCK and offers helpers that write to the
 * blocked-url, category, visit, video and keyword tables. Every write except deleteAllCategory is
 * queued on an AsyncTask and returns before the database changes. getAddBlockUrlData and
 * deleteAllCategory run on the caller's thread, which allowMainThreadQueries permits. A read
 * issued right after a queued write can therefore still see the old data.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import com.zenrarex.parentalcontrol.RoomDatabase.AppDatabase;
import com.zenrarex.parentalcontrol.RoomDatabase.Keywords.Task_Kyewords;
import com.zenrarex.parentalcontrol.RoomDatabase.category.Task_Category;
import com.zenrarex.parentalcontrol.RoomDatabase.task.Task;

import java.util.List;

public class IntermidiateRepoForAddUrl {
    private AppDatabase database;
    private String DB_NAME = "DB_URL_BLOCK";
    public IntermidiateRepoForAddUrl(Context context) {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
        // covers a schema version change, so stored rows are lost in that case.
        database = Room.databaseBuilder(context,
                AppDatabase.class,
                DB_NAME).
                allowMainThreadQueries().
                fallbackToDestructiveMigration()
                .build();
    }
    /**
     * Builds the entity from the url and time string as given, with no checks, and hands it to
     * insertTask for a background insert.
     */
    public void insertAddUrl(String url_add, String currentTime) {
        AddUrlEntity addUrlEntity = new AddUrlEntity();
        addUrlEntity.setUrl(url_add);
        addUrlEntity.setMob_date_time(currentTime);
        insertTask(addUrlEntity);
    }

    public void insertCategories(String cid, String category, int status, String websites) {
        Task_Category task_category = new Task_Category();
        // A null or empty cid leaves c_id untouched; otherwise the trimmed text is parsed, so " 12
        // " becomes 12, and a non-numeric value throws NumberFormatException on the caller's
        // thread.
        if (cid!=null && !cid.isEmpty()){
            task_category.setC_id(Integer.parseInt(cid.trim()));
        }
        task_category.setCategory_name(category);
        task_category.setStatus(status);
        task_category.setWebsites(websites);
        // The category insert uses REPLACE, so a row with the same c_id is overwritten.
        insertCategoryTask(task_category);

    }

    public void insertCategoryTask(Task_Category task_category){
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                database.category_dao().insert(task_category);
                return null;
            }
        }.execute();

    }

    /**
     * The new entity is only passed along; deleteTask clears the whole LOCAL_BLOCKED_URL table
     * regardless of its contents.
     */
    public void deleteAllLocalBlockUrls() {
        AddUrlEntity addUrlEntity = new AddUrlEntity();
        deleteTask(addUrlEntity);
    }
    public void deleteAllCategory(){
        // Unlike the other deletes, this one runs synchronously on the calling thread.
        database.category_dao().deleteAllCategory();
    }
    public void deleteAllVisitsUrls(){
        Task task = new Task();
        deleteAllVisitLogsTask(task);
    }
    public void deleteAllYoutubeLogs(){
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                database.videoDao().deleteAllVideo();
                return null;
            }
        }.execute();
    }
    public void deleteAllKeywords(){
        Task_Kyewords task_kyewords = new Task_Kyewords();
        deleteKeywordTask(task_kyewords);
    }

    public void deleteKeywordTask(Task_Kyewords task_kyewords) {
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                database.keyword_dao().deleteAllKeywordTask();
                return null;
            }
        }.execute();
    }

    public void deleteTask(AddUrlEntity addUrlEntity) {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
              database.addUrlDao().deleteAll();
                return null;
            }
        }.execute();

    }

    /**
     * The task argument is not read; every visit log row is removed through deleteAllTaskDao.
     */
    public void deleteAllVisitLogsTask(Task task) {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                database.taskDao().deleteAllTaskDao();
                return null;
            }
        }.execute();
    }

    public void insertTask(AddUrlEntity addUrlEntity) {
    new AsyncTask<Void, Void, Void>(){
        @Override
        protected Void doInBackground(Void... voids) {
            database.addUrlDao().insertAddUrlData(addUrlEntity);
            return null;
        }
    }.execute();
    }

    public List<String> getAddBlockUrlData() {
    return database.addUrlDao().getAllBlockUrlData();
    }

    public void deleteRowOfReportTable(String UrlName) {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                database.addUrlDao().deleteByName(UrlName);
                return null;
            }
        }.execute();
    }
}
