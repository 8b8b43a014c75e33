/*
 * Declares Room operations on the CATEGORY table: insert-or-replace, delete and update keyed by
 * entity, reading all rows or one by c_id, and two queries that each empty the table.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.category;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface Category_Dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Task_Category task_category);

    @Delete
    public void delete(Task_Category task_category);

    @Update
    public void update(Task_Category task_category);

    @Query("SELECT * FROM CATEGORY")
    public List<Task_Category> getAllKeyWords();

    @Query("DELETE FROM CATEGORY")
    void deleteAllCategory();

    @Query("SELECT * FROM CATEGORY where c_id = :cid")
    Task_Category getCategory(int cid);

    /**
     * Runs the same statement as deleteAllCategory, removing every CATEGORY row.
     */
    @Query("DELETE FROM CATEGORY")
    void deleteAllKeywordTask();
}
