/*
 * Robolectric tests of HideMobileCatActivity, which shows live, VOD and series categories in three
 * lists and lets a click mark a category hidden or shown. Each test logs in with Harness.account
 * against the local panel server and opens the screen through open(). The click and state helpers
 * then drive the lists by reading each row's category_state text. Hidden choices are checked on
 * screen and in DatabaseHelper, keyed by type ("live", "vod", "series") and category name, and
 * must survive reopening the screen.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import db.DatabaseHelper;

import network.RequestQueueProvider;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {

    /** Opens the screen and waits until the series list, bound last, is filled. */
    private static HideMobileCatActivity open() {
        HideMobileCatActivity activity = Harness.start(HideMobileCatActivity.class);
        // The wait runs the main looper, so answers delivered on it can fill the lists; a non-null
        // series adapter is the signal that all three are ready.
        Harness.waitFor(() -> activity.tvSeriesListView.getAdapter() != null);
        return activity;
    }

    /** A text of the row that the list shows at the given position. */
    private static String text(ListView list, int position, int id) {
        // getChildAt counts laid-out children, so position matches the adapter only while the list
        // is scrolled to its top; id picks the TextView inside that row, such as
        // R.id.category_name or R.id.category_state.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static String state(ListView list, int position) {
        return text(list, position, R.id.category_state);
    }

    private static void click(ListView list, int position, String expected) {
        // Fires the item click with the row's view and adapter id, as a tap would; the wait then
        // polls until the row's state text becomes the expected label, so a toggle that finishes
        // later is still seen.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Harness.waitFor(() -> expected.equals(state(list, position)));
    }

    @Test
    public void listsFillLiveThenVodThenSeries() {
        Harness.account("kid", "kid123");
        HideMobileCatActivity activity = open();
        // With no hidden entries stored, every category from the server is listed, in the server's
        // order.
        assertEquals(Arrays.asList("Kids Live", "Music Kids"), activity.liveCategories);
        assertEquals(Arrays.asList("Cartoons", "Animals"), activity.vodCategories);
        assertEquals(Arrays.asList("Adventure", "Learning"), activity.seriesCategories);
        assertEquals("Kids Live", text(activity.tvListView, 0, R.id.category_name));
        assertEquals("Animals", text(activity.moviesListView, 1, R.id.category_name));
        assertEquals("Learning", text(activity.tvSeriesListView, 1, R.id.category_name));
        // A category that has not been toggled reads "Shown".
        assertEquals("Shown", state(activity.tvSeriesListView, 1));
    }

    @Test
    public void clickHidesThenShowsAndTheChoiceIsKept() {
        Harness.account("kid", "kid123");
        HideMobileCatActivity activity = open();
        // Each list gets one click on a different row, and row 1 of the live list must stay Shown,
        // so a click changes only its own row.
        click(activity.tvListView, 0, "Hidden");
        click(activity.moviesListView, 1, "Hidden");
        click(activity.tvSeriesListView, 0, "Hidden");
        assertEquals("Shown", state(activity.tvListView, 1));
        // A new DatabaseHelper is used, so the choices are checked as stored data rather than as
        // screen state.
        DatabaseHelper db = new DatabaseHelper(activity);
        assertTrue(db.isHidden("live", "Kids Live"));
        assertTrue(db.isHidden("vod", "Animals"));
        assertTrue(db.isHidden("series", "Adventure"));
        // The reopened screen must start with VOD row 1 Hidden, read back from storage; a further
        // click flips it to Shown and clears the stored flag.
        HideMobileCatActivity again = open();
        assertEquals("Hidden", state(again.moviesListView, 1));
        click(again.moviesListView, 1, "Shown");
        assertFalse(new DatabaseHelper(again).isHidden("vod", "Animals"));
    }

    @Test
    public void wrongPasswordLeavesTheListsAndTheScreenUsable() {
        Harness.account("kid", "wrong");
        AtomicInteger finished = new AtomicInteger();
        // The listener counts finished Volley requests, so the test waits for the refused answer
        // instead of a fixed time.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.incrementAndGet();
            }
        };
        // The listener goes on the queue from RequestQueueProvider, which the screen's requests
        // are expected to use; the finally block removes it so later tests are not counted.
        RequestQueue queue = RequestQueueProvider.obtain(RuntimeEnvironment.getApplication());
        queue.addRequestEventListener(listener);
        try {
            HideMobileCatActivity activity = Harness.start(HideMobileCatActivity.class);
            // Any finished request ends the wait; after it the live list must hold no data and no
            // adapter, and the activity must not finish itself.
            Harness.waitFor(() -> finished.get() > 0);
            assertTrue(activity.liveCategories.isEmpty());
            assertNull(activity.tvListView.getAdapter());
            assertFalse(activity.isFinishing());
        } finally {
            queue.removeRequestEventListener(listener);
        }
    }

    @Test
    public void dpadMovesBetweenTheThreeLists() {
        Harness.account("kid", "kid123");
        HideMobileCatActivity activity = open();
        // focusSearch follows the screen's focus order as a D-pad would: right goes from live to
        // movies to series, and left goes back.
        assertSame(activity.moviesListView, activity.tvListView.focusSearch(View.FOCUS_RIGHT));
        assertSame(activity.tvSeriesListView, activity.moviesListView.focusSearch(View.FOCUS_RIGHT));
        assertSame(activity.moviesListView, activity.tvSeriesListView.focusSearch(View.FOCUS_LEFT));
        assertSame(activity.tvListView, activity.moviesListView.focusSearch(View.FOCUS_LEFT));
    }
}
