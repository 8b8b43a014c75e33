/*
 * Declares Room access to LOCAL_BLOCKED_CATEGORY rows keyed by c_id: whole-entity insert, update
 * and delete, lookups, a status-only update and an existence check.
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
public interface LocalCatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(LocalCatEntity localCatEntity);

    @Delete
    public void delete(LocalCatEntity localCatEntity);

    @Update
    public void update(LocalCatEntity localCatEntity);

    @Query("SELECT * FROM LOCAL_BLOCKED_CATEGORY WHERE c_id = :cid")
    public LocalCatEntity getLocalCatEntity(int cid);

    /**
     * Only rows with status exactly 1 count; any other status value leaves that row's websites
     * out.
     */
    @Query("SELECT websites FROM LOCAL_BLOCKED_CATEGORY WHERE status = 1")
    List<String> getLocalAllCatWebsite();

    @Query("SELECT * FROM LOCAL_BLOCKED_CATEGORY")
    List<LocalCatEntity> getLocalWebData();

    @Query("DELETE FROM LOCAL_BLOCKED_CATEGORY")
    void deleteAllCategory();

    @Query("UPDATE LOCAL_BLOCKED_CATEGORY set status = :statusCat where c_id = :c_id")
    void updateLocalCatBlockStatus(int c_id, int statusCat);

    /**
     * EXISTS yields 1 when a row with this c_id is present and 0 otherwise.
     */
    @Query("SELECT EXISTS(SELECT * FROM LOCAL_BLOCKED_CATEGORY WHERE c_id = :c_id)")
    public int isExists(int c_id);
}
