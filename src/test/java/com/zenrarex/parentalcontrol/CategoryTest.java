/*
 * Robolectric tests that drive CategoryActivity against a backend stub and check both the screen
 * and the stub's stored state for group G1001. The assertions expect two blocked categories,
 * Social Networks (c_id 1) then Gambling (c_id 2), and two unblocked ones led by Games (c_id 3).
 * Replies arrive asynchronously, so each step that waits on the server polls with await.
 */
package com.zenrarex.parentalcontrol;

import static com.zenrarex.parentalcontrol.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private BackendStub stub;
    private CategoryActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins from what startLoggedIn sets up.
        stub = TestBackend.startLoggedIn();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_block_categories);
        // Waits until the activity has set an adapter, which the tests treat as the list having
        // loaded.
        await(() -> list.getAdapter() != null);
    }

    private static View row(RecyclerView list, int position) {
        // Forces a layout pass, because findViewHolderForAdapterPosition returns null for a
        // position with no laid-out view; 4000 pixels of height leaves room for the rows used
        // here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int status(int cId) {
        // Reads the state from the stub rather than from the screen; a missing c_id throws
        // AssertionError and fails the test.
        for (JsonElement category : stub.group("G1001").getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("c_id").getAsInt() == cId) {
                return category.getAsJsonObject().get("status").getAsInt();
            }
        }
        throw new AssertionError(cId);
    }

    @Test
    public void listsTheBlockedCategoriesAndFilters() throws Exception {
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Social Networks", ((TextView) row(list, 0).findViewById(R.id.txt_url)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_filter)).setText("GAMB");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gambling", ((TextView) row(list, 0).findViewById(R.id.txt_url)).getText().toString());
    }

    @Test
    public void unblockingARowSetsStatusZeroAndRemovesIt() throws Exception {
        open();
        row(list, 0).findViewById(R.id.imgv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row click only opens a confirmation; the positive button sends the unblock.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the asynchronous reply has removed the row.
        await(() -> list.getAdapter().getItemCount() == 1);
        // Status 0 in the stub shows that the server saw the unblock, not just the list.
        assertEquals(0, status(1));
        assertEquals("Gambling", ((TextView) row(list, 0).findViewById(R.id.txt_url)).getText().toString());
    }

    @Test
    public void unblockingTwoRowsBeforeEitherReplyRemovesBoth() throws Exception {
        open();
        // Positions 0 and 1 are both clicked before either reply, so the second request goes out
        // while the first is still pending.
        for (int position = 0; position < 2; position++) {
            row(list, position).findViewById(R.id.imgv_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, status(1));
        assertEquals(0, status(2));
    }

    @Test
    public void aRowUnblockedThroughTheFilterStaysGoneWhenItIsCleared() throws Exception {
        open();
        EditText filter = activity.findViewById(R.id.edt_filter);
        // Filtering first means the removal happens in the filtered list; clearing the filter then
        // shows whether the full list lost the row too.
        filter.setText("GAMB");
        row(list, 0).findViewById(R.id.imgv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        filter.setText("");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Social Networks", ((TextView) row(list, 0).findViewById(R.id.txt_url)).getText().toString());
    }

    @Test
    public void pullToRefreshStopsWhenTheRequestFailsOrWhenOffline() throws Exception {
        SwipeRefreshLayout swipe;
        // The activity is built and pulled while the silent server is open; leaving the block
        // closes it, and the pending refresh must then fail.
        try (ServerSocket silent = TestBackend.silentServer()) {
            activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
            swipe = activity.findViewById(R.id.swiperefresh);
            pull(swipe);
        }
        await(() -> !swipe.isRefreshing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh must stop at once, so this assert does not wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    /** What a pull does: the spinner shows, then the layout calls its refresh listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        // The listener field is private, so reflection fetches the one the activity set;
        // getDeclaredField throws if the library has no mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void blockingFromTheSheetMovesTheCategoryIntoTheList() throws Exception {
        open();
        activity.findViewById(R.id.fab).performClick();
        // recyclerView and bottomSheetDialog are read straight from the activity's fields.
        RecyclerView sheet = activity.recyclerView;
        await(() -> sheet.getAdapter() != null);
        assertEquals(2, sheet.getAdapter().getItemCount());
        View games = row(sheet, 0);
        assertEquals("Games", ((TextView) games.findViewById(R.id.txt_category)).getText().toString());
        games.findViewById(R.id.imgv_block).performClick();
        // A third blocked row and status 1 for c_id 3 show that the block reached both the list
        // and the stub.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, status(3));
        assertFalse(activity.bottomSheetDialog.isShowing());
    }

    @Test
    public void offlineShowsTheSnackbar() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is cut before the activity starts, so its first load sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertTrue(snackbarShows(activity, activity.getString(R.string.nointernet)));
    }

    /** Snackbars queue one at a time, app-wide: an earlier one is first dismissed, which takes a moment. */
    static boolean snackbarShows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return snackbarShows(activity.findViewById(android.R.id.content), text);
    }

    private static boolean snackbarShows(View root, String text) {
        // Depth-first search of the view tree; the first SnackbarContentLayout whose text matches
        // exactly makes the result true.
        if (root instanceof SnackbarContentLayout) {
            return ((SnackbarContentLayout) root).getMessageView().getText().toString().equals(text);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (snackbarShows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
