/*
 * Robolectric tests of the series flow. They cover the category and series lists of
 * TvSeriesMobileActivity with its sort boxes and side panel, the episode screens
 * TvSeriesMobileDetailActivity and TvSeriesM3uDetailActivity, the player, and the series page
 * TvSeriesOneActivity. adventure() opens the list screen with the first shown category chosen and
 * waits for its two series. playFirstOfSeasonTwo drives an episode screen to season 2's first
 * episode. Requests overtaken by a quicker choice must be cancelled, and a watched position must
 * reach the series page.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import app.listeners.AppConfig;
import app.listeners.TvSeriesResponseListener;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    private static final String TREASURE = "Treasure Island Kids";
    private static final String JUNGLE = "Jungle Explorers";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Harness.account("kid", "kid123");
    }

    private static void click(ListView list, int position) {
        // Passes a newly built row view, so the click works even for rows not laid out on screen;
        // the id equals the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The series screen with the first shown category chosen. */
    private TvSeriesMobileActivity adventure() {
        TvSeriesMobileActivity a = Harness.start(TvSeriesMobileActivity.class);
        Harness.waitFor(() -> !a.categoryNames.isEmpty());
        click(a.categoryListView, 0);
        // The first shown category holds exactly two series, so a count of 2 means the list is
        // filled.
        Harness.waitFor(() -> a.seriesListView.getAdapter().getCount() == 2);
        return a;
    }

    private void sortBy(TvSeriesMobileActivity a, int box, String first, String stored) {
        // Each box must re-sort the list, store its key under "stb_series_sort_Pref_name" and
        // leave only itself checked among the three boxes.
        a.findViewById(box).performClick();
        assertEquals(first, a.seriesListView.getAdapter().getItem(0));
        assertEquals(stored, a.getSharedPreferences("stb_series_sort_Pref", 0).getString("stb_series_sort_Pref_name", null));
        for (int id : new int[]{R.id.series_sort_default, R.id.series_sort_latest, R.id.series_sort_rating}) {
            assertEquals(id == box, ((CheckBox) a.findViewById(id)).isChecked());
        }
    }

    @Test
    public void categoriesLeaveHiddenOutAndSortBoxesResort() {
        // toggle returns true on this first call for "Learning", so "Adventure" is the only
        // category left.
        assertTrue(new DatabaseHelper(app).toggle("series", "Learning"));
        TvSeriesMobileActivity a = adventure();
        assertEquals(List.of("Adventure"), a.categoryNames);
        assertEquals(TREASURE, a.seriesListView.getAdapter().getItem(0));
        // Latest puts "Jungle Explorers" first, while rating and default put "Treasure Island
        // Kids" first; latest is repeated to show that switching back re-sorts.
        sortBy(a, R.id.series_sort_latest, JUNGLE, "stb_series_sort_latest");
        sortBy(a, R.id.series_sort_rating, TREASURE, "stb_series_sort_rating");
        sortBy(a, R.id.series_sort_latest, JUNGLE, "stb_series_sort_latest");
        sortBy(a, R.id.series_sort_default, TREASURE, "stb_series_sort_default");
    }

    @Test
    public void selectingSeriesFillsSidePanel() {
        TvSeriesMobileActivity a = adventure();
        // The filled list selects its first series; its answer comes first.
        Harness.waitFor(() -> TREASURE.contentEquals(a.nameView.getText()));
        // Selecting row 1 requests that series' info, and the side panel fills from the answer,
        // including a rating of 3.7.
        a.seriesListView.setSelection(1);
        Harness.waitFor(() -> JUNGLE.contentEquals(a.nameView.getText()));
        assertEquals("Adventure", a.genreView.getText().toString());
        assertEquals("Two cousins explore the rainforest.", a.plotView.getText().toString());
        assertEquals("Rita Canopy", a.directorView.getText().toString());
        assertEquals(3.7f, a.ratingBar.getRating(), 0.01f);
        // Fields missing from the answer show "n/a" and an empty rating.
        new TvSeriesResponseListener(a).onResponse("{\"info\":{\"name\":\"Solo\"}}");
        assertEquals("n/a", a.genreView.getText().toString());
        assertEquals("n/a", a.castView.getText().toString());
        assertEquals(0f, a.ratingBar.getRating(), 0f);
    }

    @Test
    public void quickChoicesCancelTheSupersededRequests() {
        TvSeriesMobileActivity a = adventure();
        click(a.categoryListView, 1);
        // seriesRequest holds the latest list request; the second category click must cancel the
        // first, and the list must end with the first category's two series.
        Request<?> superseded = a.seriesRequest;
        click(a.categoryListView, 0);
        assertTrue(superseded.isCanceled());
        Harness.waitFor(() -> a.seriesRequest.hasHadResponseDelivered() && TREASURE.contentEquals(a.nameView.getText()));
        assertEquals(List.of(TREASURE, JUNGLE), a.seriesNames);
        a.seriesListView.setSelection(1);
        // The looper runs after each selection so the selection listener fires and sends its info
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        superseded = a.infoRequest;
        a.seriesListView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting row 0 cancels row 1's info request, so the panel ends on "Treasure Island
        // Kids".
        assertTrue(superseded.isCanceled());
        Harness.waitFor(() -> a.infoRequest.hasHadResponseDelivered());
        assertEquals(TREASURE, a.nameView.getText().toString());
    }

    private void clickOpens(Class<?> expected) {
        TvSeriesMobileActivity a = adventure();
        click(a.seriesListView, 0);
        Intent opened = Harness.next(a);
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        // The opened screen gets the series id, name and year; 301 is "Treasure Island Kids".
        assertEquals("301", opened.getStringExtra("series_id"));
        assertEquals(TREASURE, opened.getStringExtra("series_name"));
        assertEquals("2020", opened.getStringExtra("year"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletClickOpensSeriesPage() {
        clickOpens(TvSeriesOneActivity.class);
    }

    @Test
    public void phoneClickOpensEpisodesScreen() {
        clickOpens(TvSeriesMobileDetailActivity.class);
    }

    /** Opens the episodes screen of series 301, chooses season 2 and clicks its first episode. */
    private TvSeriesMobileDetailActivity playFirstOfSeasonTwo(Class<? extends TvSeriesMobileDetailActivity> screen) {
        // The episode screen gets series_id and series_name as extras; series 301 has two seasons,
        // and season 2 at row 1 has two episodes.
        TvSeriesMobileDetailActivity d = Harness.start(screen, new Intent(app, screen)
                .putExtra("series_id", "301").putExtra("series_name", TREASURE));
        Harness.waitFor(() -> d.seasonListView.getAdapter().getCount() == 2);
        click(d.seasonListView, 1);
        assertEquals(2, d.episodeListView.getAdapter().getCount());
        click(d.episodeListView, 0);
        return d;
    }

    @Test
    public void episodeClickStartsPlayerWhateverPlayerIsChosen() {
        // Every player choice and both episode screens must start a player. The M3U screen starts
        // ExoTvSeriesPlayerActivity and the other starts ExoMoviesMobilePlayerActivity. The url is
        // /series/user/password/3014.mp4, and the name is the series name with "21" appended.
        for (String player : new String[]{"vodexoplayer", "vodijkplayer", "vodvlcplayer"}) {
            app.getSharedPreferences("playerPreferences", 0).edit().putString("appplayer", player).commit();
            for (Class<?> screen : new Class<?>[]{TvSeriesMobileDetailActivity.class, TvSeriesM3uDetailActivity.class}) {
                Intent play = Harness.next(playFirstOfSeasonTwo(screen.asSubclass(TvSeriesMobileDetailActivity.class)));
                Class<?> expected = screen == TvSeriesM3uDetailActivity.class ? ExoTvSeriesPlayerActivity.class : ExoMoviesMobilePlayerActivity.class;
                assertEquals(expected.getName(), play.getComponent().getClassName());
                assertEquals(AppConfig.serverUrl + "/series/kid/kid123/3014.mp4", play.getStringExtra("url"));
                assertEquals(TREASURE + "21", play.getStringExtra("name"));
                assertEquals(2, play.getIntExtra("seasonNo", 0));
            }
        }
    }

    @Test
    public void watchedEpisodeIsRecordedAndShownOnSeriesPage() {
        TvSeriesMobileDetailActivity d = playFirstOfSeasonTwo(TvSeriesMobileDetailActivity.class);
        Intent play = Harness.next(d);
        // Built through a controller so pause can be sent; seeking to 150000 ms of a 600000 ms
        // video is 150000 / 600000 = 25%, the progress the series page shows later.
        ActivityController<ExoMoviesMobilePlayerActivity> player = Robolectric.buildActivity(ExoMoviesMobilePlayerActivity.class, play).setup();
        ExoMoviesMobilePlayerActivity p = player.get();
        assertEquals(TREASURE + "21", p.titleView.getText().toString());
        assertEquals(play.getStringExtra("url"), shadowOf(p.videoView).getVideoURIString());
        shadowOf(p.videoView).setDuration(600000);
        p.videoView.seekTo(150000);
        player.pause();
        // The episode screen receives the player's result as cancelled after the pause, as when
        // the player is left with back.
        shadowOf(d).receiveResult(play, Activity.RESULT_CANCELED, null);

        TvSeriesOneActivity one = Harness.start(TvSeriesOneActivity.class, new Intent(app, TvSeriesOneActivity.class).putExtra("series_id", "301"));
        Harness.waitFor(() -> TREASURE.contentEquals(one.nameText.getText()));
        assertEquals("Four friends follow an old map.", one.plotText.getText().toString());
        assertEquals(4.1f, one.ratingBar.getRating(), 0.01f);
        assertEquals(View.VISIBLE, one.episodeLayout.getVisibility());
        // The last watched episode shows as S02E01 with a progress of 25.
        assertEquals("S02E01", one.episodeText.getText().toString());
        assertEquals(25, one.watchProgressBar.getProgress());
        // The episodes button opens the M3U episode screen for the same series id.
        one.findViewById(R.id.series_episodes_button).performClick();
        Intent episodes = Harness.next(one);
        assertEquals(TvSeriesM3uDetailActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("301", episodes.getStringExtra("series_id"));
    }

    @Test
    public void seriesPageHidesEpisodeRowBeforeAnyIsWatched() {
        // Series 302 has no watched episode, so the episode row stays hidden.
        TvSeriesOneActivity one = Harness.start(TvSeriesOneActivity.class, new Intent(app, TvSeriesOneActivity.class).putExtra("series_id", "302"));
        Harness.waitFor(() -> JUNGLE.contentEquals(one.nameText.getText()));
        assertEquals(View.GONE, one.episodeLayout.getVisibility());
    }
}
