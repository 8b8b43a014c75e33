/*
 * Room DAO whose single query empties the Task table.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.task;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface TaskDao {
    @Query("DELETE FROM Task")
    void deleteAllTaskDao();
}
