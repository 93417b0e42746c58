/*
 * Robolectric tests of LiveTvActivity: server categories minus those hidden in DatabaseHelper, the
 * chosen category's channels in a list or grid, the selected channel's programme guide, and a
 * click that starts the player. Each test logs in first, and openKidsLive waits for categories,
 * clicks the first one and waits for its channels. AppState holds the current channel, the channel
 * names, the guide listings and the queued items, and the tests read it as the screen's shared
 * state.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import app.listeners.AppState;
import app.listeners.ChannelItem;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    @Before
    public void login() {
        Harness.account("kid", "kid123");
    }

    /** Opens Live TV and chooses its first category. */
    private LiveTvActivity openKidsLive() {
        LiveTvActivity a = Harness.start(LiveTvActivity.class);
        Harness.waitFor(() -> a.categoryList.getCount() > 0);
        a.categoryList.performItemClick(null, 0, 0);
        Harness.waitFor(() -> a.channelView.getCount() > 0);
        return a;
    }

    @Test
    public void hiddenCategoryLeftOutAndChannelsShownInTheChosenLayout() {
        // Hiding "Music Kids" before the screen opens leaves "Kids Live" as the only category.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).toggle("live", "Music Kids");
        // The "livetvgrid" choice makes channelView a GridView and hides the plain channel list.
        RuntimeEnvironment.getApplication().getSharedPreferences("LiveScreenPreferences", 0).edit()
                .putString("livetvtype", "livetvgrid").commit();
        LiveTvActivity a = openKidsLive();
        assertEquals(1, a.categoryList.getCount());
        assertEquals("Kids Live", a.categoryList.getItemAtPosition(0));
        assertEquals(Arrays.asList("Cartoon Corner", "Puppet Theatre"), AppState.channelNames());
        assertEquals(AppState.channelNames(), a.channelNames);
        assertTrue(a.channelView instanceof GridView);
        assertEquals(View.VISIBLE, a.channelView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.live_channel_list).getVisibility());
    }

    /** Live TV with its first category chosen and its first channel's programme shown. */
    private LiveTvActivity withProgramme() {
        LiveTvActivity a = openKidsLive();
        // Selecting, rather than clicking, the first channel sets AppState.currentChannel and
        // loads its guide without starting a player.
        a.channelView.setSelection(0);
        Harness.waitFor(() -> AppState.currentChannel != null && a.epgList.getCount() > 0);
        return a;
    }

    @Test
    public void selectingChannelShowsItsProgramme() {
        LiveTvActivity a = withProgramme();
        assertTrue(a.channelView instanceof ListView);
        assertEquals("Cartoon Corner", AppState.currentChannel.name);
        assertNull(Harness.next(a));
        assertSame(a.channelView, a.categoryList.focusSearch(View.FOCUS_RIGHT));
        assertSame(a.epgList, a.channelView.focusSearch(View.FOCUS_RIGHT));
        assertSame(a.channelView, a.epgList.focusSearch(View.FOCUS_LEFT));
        assertSame(a.categoryList, a.channelView.focusSearch(View.FOCUS_LEFT));
        // The first guide row is built straight from the adapter; its time text shows two HH:mm:ss
        // times joined by " - ".
        View row = a.epgList.getAdapter().getView(0, null, a.epgList);
        assertEquals(AppState.epgListings.get(0).title, ((TextView) row.findViewById(R.id.program_name)).getText());
        assertTrue(((TextView) row.findViewById(R.id.program_date)).getText().toString()
                .matches("\\d\\d:\\d\\d:\\d\\d - \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void reopenedScreenAndNewCategoryShowNoProgrammeUntilAChannelIsSelected() {
        withProgramme();
        // A new activity clears the current channel, so its guide stays empty; choosing another
        // category in a filled screen clears it the same way.
        LiveTvActivity reopened = Harness.start(LiveTvActivity.class);
        assertNull(AppState.currentChannel);
        assertEquals(0, reopened.epgList.getCount());
        LiveTvActivity a = withProgramme();
        a.categoryList.performItemClick(null, 1, 1);
        assertNull(AppState.currentChannel);
        assertEquals(0, a.epgList.getCount());
    }

    @Test
    public void clickSelectsAndPlaysTheChannel() {
        LiveTvActivity a = openKidsLive();
        // Clicking row 1 both selects and plays: the player's url is the server, then
        // /live/user/password/stream id .ts, here with id 102.
        a.channelView.performItemClick(null, 1, 1);
        assertEquals("Puppet Theatre", AppState.currentChannel.name);
        Intent intent = Harness.next(a);
        assertEquals(ExoMoviesMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Harness.server() + "/live/kid/kid123/102.ts", intent.getStringExtra("url"));
        assertEquals("Puppet Theatre", intent.getStringExtra("name"));
    }

    @Test
    public void queueItemsAppends() {
        // queueItems appends to the shared queue rather than replacing it, so the size grows by
        // one and the new item is last.
        int before = AppState.queuedItems.size();
        ChannelItem item = new ChannelItem();
        AppState.queueItems(new Vector<>(Collections.singletonList(item)));
        assertEquals(before + 1, AppState.queuedItems.size());
        assertSame(item, AppState.queuedItems.lastElement());
    }
}
