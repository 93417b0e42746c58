package com.evvimex.kidopen;

import android.content.Context;
import android.os.Bundle;

import app.listeners.Movie;
import app.listeners.SortAscendingListener;
import app.listeners.SortDescendingListener;
import app.listeners.SortLatestClickListener;
import app.listeners.SortRatingClickListener;
import app.listeners.SortResetClickListener2;

import java.util.Collections;
import java.util.Comparator;

/**
 * The movies screen on a TV or tablet: each sort box stores its choice, clears the other four and
 * re-sorts the shown movies.
 */
public class MoviesOneActivity extends MoviesActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sortDefault.setOnClickListener(new SortResetClickListener2(this, sortAscending, sortDescending, sortLatest, sortRating));
        sortAscending.setOnClickListener(new SortAscendingListener(this, sortDefault, sortDescending, sortLatest, sortRating));
        sortDescending.setOnClickListener(new SortDescendingListener(this, sortDefault, sortAscending, sortLatest, sortRating));
        sortLatest.setOnClickListener(new SortLatestClickListener(this, sortDefault, sortAscending, sortDescending, sortRating));
        sortRating.setOnClickListener(new SortRatingClickListener(this, sortDefault, sortAscending, sortDescending, sortLatest));
    }

    /**
     * Shows the loaded movies in the stored order: by title (ascending or descending), newest
     * added first, highest rating first, or else the panel's order.
     */
    public static void refreshSort(MoviesActivity activity) {
        String sort = activity.getSharedPreferences("stb_sort_Pref", Context.MODE_PRIVATE).getString("stb_sort_Pref_name", "stb_sort_default");
        activity.shownMovies.clear();
        activity.shownMovies.addAll(activity.movies);
        Comparator<Movie> order = null;
        if (sort.equals("stb_sort_ascending") || sort.equals("stb_sort_descending")) {
            order = new Comparator<Movie>() {
                @Override
                public int compare(Movie a, Movie b) {
                    return a.title.compareToIgnoreCase(b.title);
                }
            };
            if (sort.equals("stb_sort_descending")) {
                order = order.reversed();
            }
        } else if (sort.equals("stb_sort_latest")) {
            order = new Comparator<Movie>() {
                @Override
                public int compare(Movie a, Movie b) {
                    return Double.compare(number(b.added), number(a.added));
                }
            };
        } else if (sort.equals("stb_sort_rating")) {
            order = new Comparator<Movie>() {
                @Override
                public int compare(Movie a, Movie b) {
                    return Double.compare(number(b.rating), number(a.rating));
                }
            };
        }
        if (order != null) {
            Collections.sort(activity.shownMovies, order);
        }
        activity.movieTitles.clear();
        for (Movie movie : activity.shownMovies) {
            activity.movieTitles.add(movie.title);
        }
        activity.movieAdapter.notifyDataSetChanged();
    }

    /** The value of a date or rating; one that is not a number (empty, "null") counts as 0. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
