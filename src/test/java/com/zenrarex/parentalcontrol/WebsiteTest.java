/*
 * Exercises the blocked-site dashboard, the add-URL screen and the protection switch against the
 * backend seeded for group G1001. The dashboard loads the server's blocked list, shows it sorted,
 * and copies it into the local Room table read through IntermidiateRepoForAddUrl. Unblocking a
 * site removes it from the server group, the local table and the list. Filter text narrows the
 * rows, and a typed name whose favicon loads through Glide appears as an extra row. Other tests
 * cover a load failing after the screen is destroyed, offline mode, the time dialog, and the Name
 * preference kept by the switch on four screens.
 */
package com.zenrarex.parentalcontrol;

import static com.zenrarex.parentalcontrol.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.gson.JsonPrimitive;
import com.zenrarex.parentalcontrol.RoomDatabase.add_url_to_blocklist.IntermidiateRepoForAddUrl;
import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.fragment.VisitSiteHistoryFragment;
import com.zenrarex.parentalcontrol.fragment.WebsiteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Arrays;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStub stub;
    private IntermidiateRepoForAddUrl repo;

    @Before
    public void setUp() throws Exception {
        // Kept so tests can read the server-side group after a block or unblock.
        stub = TestBackend.startLoggedIn();
        repo = new IntermidiateRepoForAddUrl(app);
    }

    /**
     * Uses the same forced layout as the history tests so the holder at the position exists, then
     * reads its txt_url.
     */
    private static String rowText(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_url)).getText().toString();
    }

    @Test
    public void dashboardShowsBlockedSitesSortedAndCopiesThemLocally() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_blocksites);
        // Waits for two separate effects of the load: the adapter being set and the three sites
        // being copied into the local table.
        await(() -> list.getAdapter() != null && repo.getAddBlockUrlData().size() == 3);
        assertEquals(Arrays.asList("Amazon.com", "bing.com", "facebook.com"),
                Arrays.asList(rowText(list, 0), rowText(list, 1), rowText(list, 2)));
        assertTrue(repo.getAddBlockUrlData().containsAll(Arrays.asList("Amazon.com", "bing.com", "facebook.com")));

        ((EditText) activity.findViewById(R.id.edt_filter)).setText("BOOK");
        // "BOOK" matches facebook.com, so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("facebook.com", rowText(list, 0));

        // The add button opens AddUrlActivity.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(AddUrlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unblockingARowRemovesItOnTheServerAndLocally() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_blocksites);
        await(() -> list.getAdapter() != null && repo.getAddBlockUrlData().size() == 3);
        // Called only for its layout side effect, so the holder at position 1 exists before its
        // delete icon is clicked.
        rowText(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgv_delete).performClick();
        // The list update and the local delete both follow the server answer, so they are polled
        // together.
        await(() -> list.getAdapter().getItemCount() == 2 && !repo.getAddBlockUrlData().contains("bing.com"));
        // The seeded group itself no longer lists bing.com, not just the screen.
        assertFalse(stub.group("G1001").getAsJsonArray("blocked_sites").contains(new JsonPrimitive("bing.com")));
        // facebook.com moves up into the freed position 1.
        assertEquals("facebook.com", rowText(list, 1));
    }

    @Test
    public void aSiteUnblockedThroughTheFilterStaysGoneWhenItIsCleared() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_blocksites);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        EditText filter = activity.findViewById(R.id.edt_filter);
        // Deletes through the filtered view, where bing.com sits at position 0.
        filter.setText("bing");
        rowText(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgv_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        filter.setText("");
        // After the filter is cleared the site is still gone, so the delete reached the underlying
        // list and not just the filtered copy.
        assertEquals(Arrays.asList("Amazon.com", "facebook.com"), Arrays.asList(rowText(list, 0), rowText(list, 1)));
    }

    @Test
    public void aTypedNameWhoseIconLoadsTopsTheFilteredListUntilTheNextOne() throws Exception {
        // Replaces Glide's URL loader so favicon requests resolve against local files with no
        // network: only "face" and "facebook" get an icon.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, iconsFor("face", "facebook"));
        try {
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerview_blocksites);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            EditText filter = activity.findViewById(R.id.edt_filter);
            filter.setText("face");
            // "face" yields its own typed row, which has an icon, followed by facebook.com. The
            // icon loads asynchronously, hence the poll.
            await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(Arrays.asList("face", "facebook.com"), Arrays.asList(rowText(list, 0), rowText(list, 1)));
            filter.setText("facebook");
            await(() -> list.getAdapter().getItemCount() == 2);
            // The newer typed name "facebook" takes the top row, and "face" is no longer listed.
            assertEquals("facebook", rowText(list, 0));
            filter.setText("");
            // Clearing the filter gives the 3 blocked sites plus the latest typed name, which
            // stays first.
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("facebook", rowText(list, 0));
        } finally {
            // Resetting Glide in finally keeps the replaced loader out of later tests.
            Glide.tearDown();
        }
    }

    /** Favicons: a bundled image for the given names, none for any other text. */
    private static ModelLoaderFactory<GlideUrl, InputStream> iconsFor(String... names) {
        return new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                // Delegates to Glide's own File loader, so the file is decoded as usual.
                ModelLoader<File, InputStream> files = factory.build(File.class, InputStream.class);
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // Matching on the "/name.ico" ending gives known names the bundled
                        // ic_add.png. Any other name gets a path that does not exist, so its load
                        // fails.
                        boolean known = Arrays.stream(names).anyMatch(name -> url.toStringUrl().endsWith("/" + name + ".ico"));
                        return files.buildLoadData(new File(known ? "src/main/res/drawable-xhdpi/ic_add.png" : "no-such-icon"), width, height, options);
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claiming every URL routes all favicon requests through this loader.
                        return true;
                    }
                };
            }

            // Nothing is held by the factory, so there is nothing to release.
            @Override
            public void teardown() {
            }
        };
    }

    @Test
    public void aLoadFailingAfterTheDashboardIsLeftOnlyShowsItsMessage() throws Exception {
        // The silent server accepts the request but never replies. The dashboard is paused,
        // stopped and destroyed while the request is pending. Closing the socket then fails the
        // request, and the only visible effect expected is its toast.
        try (ServerSocket silent = TestBackend.silentServer()) {
            Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop().destroy();
        }
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void historyEntriesSetImFromAndOpenTheHistory() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Parallel arrays: each history entry must set imFrom to its matching mode and open
        // VisitSiteHistoryFragment.
        int[] entries = {R.id.txt_visit_history, R.id.txt_global_visits, R.id.txt_unique_sites};
        String[] modes = {"visitSiteHistory", "global", "uniqueSites"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(modes[i], DashboardActivity.imFrom);
            assertEquals(VisitSiteHistoryFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineShowsTheNoInternetMessage() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(app.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        // Even offline, the fragment returned by WebsiteFragment.GetInstance is attached to the
        // dashboard.
        assertTrue(WebsiteFragment.GetInstance().isAdded());
    }

    @Test
    public void addUrlFiltersTheCsvAndBlocksASuggestion() throws Exception {
        SharedPreference.write("LIC_KEY", "LIC-1234");
        AddUrlActivity activity = Robolectric.buildActivity(AddUrlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_csvdata);
        // The screen starts with 15 suggestion rows taken from its CSV.
        assertEquals(15, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.edt_addurl)).setText("TUBE");
        // "TUBE" narrows the suggestions to youtube.com alone, again ignoring case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("youtube.com", rowText(list, 0));

        // Blocking a suggestion writes it both to the local table and to the server group, checked
        // after the poll.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgv_block).performClick();
        await(() -> repo.getAddBlockUrlData().contains("youtube.com"));
        assertTrue(stub.group("G1001").getAsJsonArray("blocked_sites").contains(new JsonPrimitive("youtube.com")));

        // The clear icon empties the text and restores all 15 rows.
        activity.findViewById(R.id.imgv_clear).performClick();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void theTimeDialogTakesBothTimesThenCloses() {
        AddUrlActivity activity = Robolectric.buildActivity(AddUrlActivity.class).setup().get();
        // The suggestion row opens a dialog whose from and to rows each open a TimePickerDialog.
        activity.findViewById(R.id.rl_suggesstion).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.ll_from_time).performClick();
        pickTime(9, 5);
        // After only the first time is chosen, the dialog stays open.
        assertTrue(times.isShowing());
        times.findViewById(R.id.ll_to_time).performClick();
        pickTime(17, 30);
        // Times are shown as hour:minute without zero padding, so 9 and 5 read "9:5".
        assertEquals("9:5", ((TextView) times.findViewById(R.id.txt_from_time)).getText().toString());
        assertEquals("17:30", ((TextView) times.findViewById(R.id.txt_to_time)).getText().toString());
        // The dialog closes once both times are set.
        assertFalse(times.isShowing());
    }

    private static void pickTime(int hour, int minute) {
        // The latest dialog is the picker that the click just opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Pressing the positive button delivers the set time, as tapping OK would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void protectionSwitchIsKeptUnderName() throws Exception {
        Class<?>[] screens = {AddUrlActivity.class, YoutubeActivity.class, VisitSiteHistoryFragment.class, ProfileActivity.class};
        // Set because VisitSiteHistoryFragment, one of the screens below, reads imFrom during
        // setup.
        DashboardActivity.imFrom = "visitSiteHistory";
        for (Class<?> screen : screens) {
            // Reset before each screen so the switch's unchecked start must come from the stored
            // "false".
            SharedPreference.write("Name", "false");
            android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get();
            SwitchCompat customSwitch = activity.findViewById(R.id.customSwitch);
            assertFalse(screen.getSimpleName(), customSwitch.isChecked());
            customSwitch.setChecked(true);
            // Each screen writes its switch state to Name as the strings "true" and "false".
            assertEquals(screen.getSimpleName(), "true", SharedPreference.read("Name", ""));
            customSwitch.setChecked(false);
            assertEquals(screen.getSimpleName(), "false", SharedPreference.read("Name", ""));
        }
    }
}
