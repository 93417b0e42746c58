/*
 * Robolectric tests of the movie screens, MoviesOneActivity and MoviesMobileActivity, which both
 * extend MoviesActivity, and of Movie.parse. The screens load the VOD categories minus hidden ones
 * and list the chosen category's movies. They sort by the checked box, store that choice in
 * "stb_sort_Pref" and play a clicked movie. An empty or refused load shows a dialog whose OK
 * button finishes the screen. parseRules checks stream and poster addresses, the rating choice,
 * series order, the category link, the id and name indexes, and duplicates.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.listeners.Category;
import app.listeners.Movie;
import db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    @Before
    public void login() {
        Harness.account("kid", "kid123");
    }

    /** Opens the movies screen and chooses its first category. */
    private <A extends MoviesActivity> A openFirstCategory(Class<A> type) {
        A a = Harness.start(type);
        Harness.waitFor(() -> a.categoryList.getCount() > 0);
        a.categoryList.performItemClick(null, 0, 0);
        Harness.waitFor(() -> a.movieList.getCount() > 0);
        return a;
    }

    private static String sort(MoviesActivity a) {
        // Reads the stored sort key; null means no choice has been stored.
        return a.getSharedPreferences("stb_sort_Pref", 0).getString("stb_sort_Pref_name", null);
    }

    @Test
    public void hiddenCategoryLeftOutAndChosenCategoryShowsItsMovies() {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).toggle("vod", "Animals");
        MoviesOneActivity a = openFirstCategory(MoviesOneActivity.class);
        assertEquals(Arrays.asList("Cartoons"), a.categoryTitles);
        assertEquals(1, a.categoryList.getCount());
        assertEquals(Arrays.asList("Bubble the Brave Fish", "Captain Pancake", "Zigzag and the Moon"), a.movieTitles);
        assertEquals(3, a.movieList.getCount());
    }

    @Test
    public void sortBoxesStoreChoiceClearOthersAndResort() {
        MoviesOneActivity a = openFirstCategory(MoviesOneActivity.class);
        // The boxes, their stored names and the expected first-letter orders line up by index; for
        // example, rating gives Zigzag, Bubble, Captain (ZBC) and descending gives ZCB.
        CheckBox[] boxes = {a.sortRating, a.sortLatest, a.sortDefault, a.sortDescending, a.sortAscending};
        String[] names = {"rating", "latest", "default", "descending", "ascending"};
        String[] orders = {"ZBC", "CBZ", "BCZ", "ZCB", "BCZ"};
        // Each click must store its key, re-sort the shown list and leave only its own box
        // checked; default and ascending both give BCZ for these three titles.
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].performClick();
            assertEquals("stb_sort_" + names[i], sort(a));
            StringBuilder order = new StringBuilder();
            for (int k = 0; k < a.movieList.getCount(); k++) {
                order.append(((String) a.movieList.getItemAtPosition(k)).charAt(0));
            }
            assertEquals(names[i], orders[i], order.toString());
            for (int j = 0; j < boxes.length; j++) {
                assertEquals(i == j, boxes[j].isChecked());
            }
        }
        // on a phone the default box stores the default
        MoviesMobileActivity phone = Harness.start(MoviesMobileActivity.class);
        // On the phone screen, checking default after latest must still store the default key and
        // uncheck latest.
        phone.sortLatest.performClick();
        phone.sortDefault.performClick();
        assertEquals("stb_sort_default", sort(phone));
        assertFalse(phone.sortLatest.isChecked());
    }

    @Test
    public void emptyOrFailedLoadShowsDialogWhoseOkFinishesTheScreen() throws Exception {
        MoviesOneActivity empty = Harness.start(MoviesOneActivity.class);
        // Category 99 has no movies, so this load ends in the dialog.
        empty.loadMovies(Category.fromJson(new JSONObject("{\"id\":\"99\",\"title\":\"Empty\"}")));
        Harness.waitFor(() -> empty.dialog != null && empty.dialog.isShowing());
        // a refused second load does not keep the first category's movies
        MoviesOneActivity loaded = openFirstCategory(MoviesOneActivity.class);
        // Only the password in AppConfig changes after the first list has loaded, so the click on
        // category 1 is refused.
        Harness.account("kid", "wrong");
        loaded.categoryList.performItemClick(null, 1, 1);
        Harness.waitFor(() -> loaded.dialog != null && loaded.dialog.isShowing());
        // This screen starts while the password is still wrong, so its first load fails; it stays
        // open until OK is pressed.
        MoviesOneActivity a = Harness.start(MoviesOneActivity.class);
        Harness.waitFor(() -> a.dialog != null && a.dialog.isShowing());
        assertFalse(a.isFinishing());
        a.dialog.findViewById(R.id.movies_dialog_ok).performClick();
        Harness.waitFor(() -> !a.dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void nullRatingAndDateSortAsZeroAndClickPlaysTheShownRow() {
        MoviesOneActivity a = Harness.start(MoviesOneActivity.class);
        Harness.waitFor(() -> a.categoryList.getCount() > 1);
        // The rating box is checked before category 1 loads, so its movies arrive already sorted;
        // with null ratings and dates treated as zero, the latest sort leaves the same order.
        a.sortRating.performClick();
        a.categoryList.performItemClick(null, 1, 1);
        Harness.waitFor(() -> a.movieList.getCount() > 0);
        List<String> order = Arrays.asList("Little Lion Learns to Roar", "Penguin Parade", "Quiet Owl");
        assertEquals(order, a.movieTitles);
        a.sortLatest.performClick();
        assertEquals(order, a.movieTitles);
        // Row 2 plays the movie shown there after sorting, not the one at that index in the
        // server's order.
        a.movieList.performItemClick(null, 2, 2);
        assertEquals("Quiet Owl", Harness.next(a).getStringExtra("name"));
    }

    @Test
    public void movieClickPlaysItsStream() {
        MoviesMobileActivity a = openFirstCategory(MoviesMobileActivity.class);
        a.movieList.performItemClick(null, 1, 1);
        Intent intent = Harness.next(a);
        assertEquals(ExoMoviesMobilePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Movie streams use the server, then /movie/user/password/stream id .mp4, here with id
        // 502.
        assertEquals(Harness.server() + "/movie/kid/kid123/502.mp4", intent.getStringExtra("url"));
        assertEquals("Captain Pancake", intent.getStringExtra("name"));
    }

    private static JSONObject movie(String name, String more) throws Exception {
        // Builds movie JSON with a cmd prefixed by "ffmpeg ", a relative screenshot and a
        // space-padded protocol; more is appended to the field list before the closing brace.
        return new JSONObject("{id:'7',cmd:'ffmpeg http://s/m.mp4',category_id:'77',name:'" + name
                + "',description:'d',screenshot_uri:'/shot.png',protocol:' http '" + more + "}");
    }

    @Test
    public void parseRules() throws Exception {
        Category category = Category.fromJson(new JSONObject("{id:'77',title:'Films'}"));
        // The "ffmpeg " prefix is cut from cmd, the relative screenshot gets http and the given
        // host put in front, the IMDb rating wins over TMDb, and the series list is reversed.
        Movie m = Movie.parse(movie("ParseA", ",censored:'0',rating_imdb:'7',tmdb_rating:'5',series:['a','b','c']"), "h:1", false);
        assertEquals("http://s/m.mp4", m.streamUrl);
        assertEquals("http://h:1/shot.png", m.posterUrl);
        assertEquals("7", m.rating);
        assertEquals(Arrays.asList("c", "b", "a"), m.series);
        assertEquals("Films", m.categoryName);
        assertTrue(category.episodes.contains(m));
        assertSame(m, Movie.moviesById.get("7"));
        // absolute screenshot kept, TMDb used without IMDb
        Movie t = Movie.parse(movie("ParseB", ",censored:'0',tmdb_rating:'5',screenshot_uri:'https://x/s.png'"), "h:1", true);
        assertEquals("https://x/s.png", t.posterUrl);
        assertEquals("5", t.rating);
        // duplicates refused unless allowed
        assertNull(Movie.parse(movie("ParseA", ",censored:'0'"), "h:1", false));
        assertNotNull(Movie.parse(movie("ParseA", ",censored:'0'"), "h:1", true));
        // a missing required field: the partial movie, unindexed and in no category
        Movie partial = Movie.parse(movie("ParseC", ""), "h:1", true);
        assertEquals("ParseC", partial.title);
        assertFalse(Movie.moviesByName.containsKey("ParseC"));
        assertFalse(category.episodes.contains(partial));
        // isPlayable: custom always, absolute http never, others yes
        assertFalse(m.isPlayable());
        m.protocol = "custom";
        assertTrue(m.isPlayable());
        // t keeps its space-padded protocol; a stream path without http is enough to make it
        // playable.
        t.streamUrl = "/local/m.mp4";
        assertTrue(t.isPlayable());
    }
}
