/*
 * Declares the stored-keyword operations: single-row insert, delete and update, a full listing, a
 * match count and a clear-all.
 */
package com.zenrarex.parentalcontrol.RoomDatabase.Keywords;

import java.util.List;

public interface Keyword_Dao {
    void insert(Task_Kyewords task);

    void delete(Task_Kyewords task);

    void update(Task_Kyewords task);
    List<Task_Kyewords> getAllKeyWords();
    int isExists(String strCheckKeywords,String currenttime);

    public void deleteAllKeywordTask();

}
