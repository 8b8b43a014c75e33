/*
 * Drives VisitSiteHistoryFragment, launched as an activity, and YoutubeActivity against the
 * backend that TestBackend.startLoggedIn seeds for group G1001. The static
 * DashboardActivity.imFrom is set before each launch, and it picks which of three lists the screen
 * loads and which title it shows. Rows are read only after forcing a layout so that view holders
 * exist. Typed filter text narrows the lists without regard to case.
 */
package com.zenrarex.parentalcontrol;

import static com.zenrarex.parentalcontrol.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.parentalcontrol.SharedPref.SharedPreference;
import com.zenrarex.parentalcontrol.fragment.VisitSiteHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        // Reloads the seed and rewrites GID and TOKEN, so server state changed by one test does
        // not reach the next.
        TestBackend.startLoggedIn();
    }

    /**
     * RecyclerView binds view holders only during layout. Measuring and laying out a 1000 by 4000
     * box binds the positions read here; without it, findViewHolderForAdapterPosition returns
     * null.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static VisitSiteHistoryFragment history(String from) throws Exception {
        // Set before buildActivity, because the screen reads the mode while it is set up.
        DashboardActivity.imFrom = from;
        VisitSiteHistoryFragment activity = Robolectric.buildActivity(VisitSiteHistoryFragment.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_visithistory);
        // The adapter appears only after the server answers, so the poll runs the looper until it
        // is set.
        await(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void eachModeShowsItsListAndTitle() throws Exception {
        String[] modes = {"visitSiteHistory", "global", "uniqueSites"};
        int[] titles = {R.string.visit_site_history, R.string.global_visit_site, R.string.visit_uique_site};
        // These are parallel arrays indexed by mode: the seeded data gives 3 visits, 2 global rows
        // and 2 unique sites.
        int[] counts = {3, 2, 2};
        // Times show the date, a spaced dash and a 12-hour clock with AM/PM. The unique-sites list
        // starts on a later visit than the other two modes.
        String[] firstTimes = {"2026-12-01 - 09:00 AM", "2026-12-01 - 09:00 AM", "2026-12-02 - 02:45 PM"};
        for (int i = 0; i < modes.length; i++) {
            VisitSiteHistoryFragment activity = history(modes[i]);
            RecyclerView list = activity.findViewById(R.id.recyclerview_visithistory);
            assertEquals(activity.getString(titles[i]), ((TextView) activity.findViewById(R.id.txt_activity_title)).getText().toString());
            // The mode string is the failure message, so a failing assertion names its mode.
            assertEquals(modes[i], counts[i], list.getAdapter().getItemCount());
            assertEquals(modes[i], firstTimes[i], text(list, 0, R.id.txt_time));
            assertEquals("google", text(list, 0, R.id.txt_title));
        }
    }

    @Test
    public void filteredRowsKeepTheirOwnTimeAndRedirect() throws Exception {
        VisitSiteHistoryFragment activity = history("visitSiteHistory");
        RecyclerView list = activity.findViewById(R.id.recyclerview_visithistory);
        ((EditText) activity.findViewById(R.id.edt_filter)).setText("WIKI");
        // Setting the text filters at once, with no wait. "WIKI" matches the wikipedia row
        // regardless of case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("https://en.wikipedia.org", text(list, 0, R.id.txt_url));
        // The filtered row keeps its own time, not the time of whatever row held position 0 in the
        // full list.
        assertEquals("2026-12-01 - 10:20 AM", text(list, 0, R.id.txt_time));
        ((EditText) activity.findViewById(R.id.edt_filter)).setText("google");
        // With "google", the second match shows its own later time.
        assertEquals("2026-12-02 - 02:45 PM", text(list, 1, R.id.txt_time));

        // The redirect icon starts ACTION_VIEW. The data is only required to end with the site
        // URL, so a prefix may come before it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgv_redirect).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("https://www.google.com"));
    }

    @Test
    public void offlineShowsTheSnackbar() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen take the offline path. The snackbar check is
        // shared with CategoryTest.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivity.imFrom = "global";
        VisitSiteHistoryFragment activity = Robolectric.buildActivity(VisitSiteHistoryFragment.class).setup().get();
        assertTrue(CategoryTest.snackbarShows(activity, activity.getString(R.string.nointernet)));
    }

    @Test
    public void youtubeListsVideosWithTimesAndFiltersByTitle() throws Exception {
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_youtube_history);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Learn Fractions", text(list, 0, R.id.txt_title));
        // YouTube rows use another format: day, short month name, year, a comma, then 12-hour
        // time.
        assertEquals("01 Dec 2026, 04:05 PM", text(list, 0, R.id.text_date_time));
        ((EditText) activity.findViewById(R.id.edt_filter)).setText("cat");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cat Video Compilation", text(list, 0, R.id.txt_title));
    }

    @Test
    public void youtubeShowsNoDataForAnEmptyListOrAFalseStatus() throws Exception {
        // Group G2002 with its own token returns no videos, so the no-data view is shown.
        SharedPreference.write("GID", "G2002");
        SharedPreference.write("TOKEN", "token-g2002");
        YoutubeActivity empty = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        RecyclerView list = empty.findViewById(R.id.recyclerview_youtube_history);
        await(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_nodataview).getVisibility());

        // A mismatched token is refused by the server. The screen ends on the same no-data view,
        // but only after the answer arrives, hence the poll.
        SharedPreference.write("TOKEN", "wrong-token");
        YoutubeActivity refused = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        await(() -> refused.findViewById(R.id.rl_nodataview).getVisibility() == View.VISIBLE);
    }
}
