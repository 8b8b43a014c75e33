/*
 * Declares the Room operations on the LOCAL_BLOCKED_URL table: insert-or-replace returning the row
 * id, delete by entity, delete by exact url, clear all, and read every url as a string list.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AddUrlDao {
    @Insert(onConflict =OnConflictStrategy.REPLACE)
    public Long insertAddUrlData(AddUrlEntity urlEntity);

    @Delete
    public void deleteAddUrlData(AddUrlEntity urlEntity);

    @Query("select url from LOCAL_BLOCKED_URL")
    public List<String> getAllBlockUrlData();

    @Query("DELETE FROM LOCAL_BLOCKED_URL")
    void deleteAll();

    @Query("delete from  LOCAL_BLOCKED_URL where url = :blockedurl")
    void deleteByName(String blockedurl);
}
