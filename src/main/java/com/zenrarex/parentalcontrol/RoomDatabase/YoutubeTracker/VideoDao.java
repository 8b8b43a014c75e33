/*
 * Declares the Video record operations: add, remove, change, clear all, delete by name and list
 * all.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker;

import java.util.List;

public interface VideoDao {

    void insert(Video video);

    void delete(Video video);

    void update(Video video);

    void deleteAllVideo();

    void deleteByName(String blockedurl);

    List<Video> getAll();

}
