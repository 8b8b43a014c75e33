/*
 * Checks the Room storage layer by writing through the app's repositories and reading the rows
 * back through a second AppDatabase handle on the same database file. That handle reads either
 * through its DAOs or through raw COUNT queries. Repository writes are polled with await rather
 * than asserted at once, since they can finish after the call returns. The last test asks the
 * package manager whether the manifest registers AdminReceiver as the device-admin receiver.
 */
package com.zenrarex.parentalcontrol;

import static com.zenrarex.parentalcontrol.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import androidx.room.Room;

import com.zenrarex.parentalcontrol.RoomDatabase.AppDatabase;
import com.zenrarex.parentalcontrol.RoomDatabase.Keywords.Task_Kyewords;
import com.zenrarex.parentalcontrol.RoomDatabase.YoutubeTracker.Video;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.RoomDatabase.category.IntermediateRepoForCategory;
import com.zenrarex.parentalcontrol.RoomDatabase.category.Task_Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private IntermidiateRepoForAddUrl repo;
    private AppDatabase db;

    @Before
    public void setUp() {
        repo = new IntermidiateRepoForAddUrl(app);
        // Uses the same name, DB_URL_BLOCK, whose file the repository creates, so this handle sees
        // the repository's rows. allowMainThreadQueries lets the DAO calls below run directly on
        // the test thread, which Room otherwise rejects.
        db = Room.databaseBuilder(app, AppDatabase.class, "DB_URL_BLOCK").allowMainThreadQueries().build();
    }

    /**
     * The COUNT query always yields exactly one row, so moveToFirst lands on it and column 0 holds
     * the count. The cursor is closed by try-with-resources.
     */
    private int rows(String table) {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void addUrlRepositoryInsertsReadsAndDeletesOnTheDatabaseFile() throws Exception {
        repo.insertAddUrl("a.com", "2026-12-01 10:00:00");
        repo.insertAddUrl("b.com", "2026-12-01 10:00:01");
        await(() -> repo.getAddBlockUrlData().size() == 2);
        assertTrue(new File(app.getDatabasePath("DB_URL_BLOCK").getPath()).exists());
        // Deleting by URL removes only the matching row, leaving b.com as the single entry.
        repo.deleteRowOfReportTable("a.com");
        await(() -> repo.getAddBlockUrlData().equals(Collections.singletonList("b.com")));
        repo.deleteAllLocalBlockUrls();
        await(() -> repo.getAddBlockUrlData().isEmpty());
    }

    @Test
    public void insertedCategoriesAreReadBackByTheCategoryDao() throws Exception {
        // The id " 7 " carries spaces and status 1, and "7" comes with a new name, status 0 and
        // two sites. The poll expects one row with status 0, so the padded id is trimmed to 7 and
        // the second insert replaces the first instead of adding a row.
        repo.insertCategories(" 7 ", "News", 1, "news.com");
        repo.insertCategories("7", "News sites", 0, "news.com,daily.com");
        await(() -> db.category_dao().getAllKeyWords().size() == 1 && db.category_dao().getCategory(7).getStatus() == 0);
        Task_Category category = db.category_dao().getCategory(7);
        assertEquals("News sites", category.getCategory_name());
        assertEquals("news.com,daily.com", category.getWebsites());
        // An unknown id yields null rather than an empty entity.
        assertNull(db.category_dao().getCategory(8));
        // Checked without await, so this clear is already visible to the next query.
        repo.deleteAllCategory();
        assertTrue(db.category_dao().getAllKeyWords().isEmpty());
    }

    @Test
    public void categoryRepositoryKeepsStatusOneWebsitesAndUpdatesByCid() throws Exception {
        IntermediateRepoForCategory categories = new IntermediateRepoForCategory(app);
        // insertLocalCat takes cid, websites and status. getAllBlockCatWebsite returns only rows
        // with status 1, so a.com at 1 and b.com at 0 give [a.com].
        categories.insertLocalCat(1, "a.com", 1);
        categories.insertLocalCat(2, "b.com", 0);
        await(() -> categories.getAllBlockCatWebsiteData().size() == 2);
        assertEquals("b.com", categories.getLocalCatEntity(2).getWebsites());
        assertNull(categories.getLocalCatEntity(3));
        assertEquals(Collections.singletonList("a.com"), categories.getAllBlockCatWebsite());
        // The cid is passed as a string here, though the insert took an int. Setting cid 2 to
        // status 1 brings b.com into the blocked list.
        categories.updateStatusByCid("2", 1);
        await(() -> categories.getAllBlockCatWebsite().size() == 2);
        assertTrue(categories.getAllBlockCatWebsite().containsAll(Arrays.asList("a.com", "b.com")));
    }

    @Test
    public void videoAndKeywordDaosAndTheLogClears() throws Exception {
        Video video = new Video();
        video.setTitle_text("Learn Fractions");
        video.setWatch_date("2026-12-01");
        db.videoDao().insert(video);
        List<Video> videos = db.videoDao().getAll();
        assertEquals("Learn Fractions", videos.get(0).getTitle_text());
        assertEquals("2026-12-01", videos.get(0).getWatch_date());

        Task_Kyewords keyword = new Task_Kyewords();
        keyword.setKeyword("games");
        keyword.setMob_date_time("2026-12-01 10:00:00");
        db.keyword_dao().insert(keyword);
        assertEquals("games", db.keyword_dao().getAllKeyWords().get(0).getKeyword());
        // isExists matches keyword and time together: 1 for the exact pair, 0 when only the time
        // differs by one second.
        assertEquals(1, db.keyword_dao().isExists("games", "2026-12-01 10:00:00"));
        assertEquals(0, db.keyword_dao().isExists("games", "2026-12-01 10:00:01"));

        // The Task table is filled with raw SQL so that deleteAllVisitsUrls has a row to clear.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO Task (visit_site, mob_date_time) VALUES (?, ?)", new Object[]{"a.com", "2026-12-01 10:00:00"});
        repo.deleteAllYoutubeLogs();
        repo.deleteAllKeywords();
        repo.deleteAllVisitsUrls();
        // Summing the three counts lets a single poll wait for all three repository clears.
        await(() -> rows("Video") + rows("KEYWORD_SEARCH_HISTORY") + rows("Task") == 0);
    }

    @Test
    public void adminReceiverIsTheDeviceAdminOfTheManifest() {
        // Limiting the intent to this package keeps receivers from other apps out of the result.
        Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName());
        // GET_META_DATA is needed, otherwise activityInfo.metaData is null in the check below.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(enabled, PackageManager.GET_META_DATA);
        assertEquals(AdminReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The receiver must require BIND_DEVICE_ADMIN and point to the device_admin XML through
        // its meta-data.
        assertEquals("android.permission.BIND_DEVICE_ADMIN", receivers.get(0).activityInfo.permission);
        assertEquals(R.xml.device_admin, receivers.get(0).activityInfo.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));
        assertTrue(shadowOf(app).hasReceiverForIntent(enabled));
    }
}
