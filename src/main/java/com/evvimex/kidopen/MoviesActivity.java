/*
 * Builds the movie browser from two panel requests. At creation it fetches the VOD categories,
 * drops those the local database marks hidden under "vod", and lists the rest. A category click
 * fetches that category's streams, copies the parsed movies into movies and hands over to
 * MoviesOneActivity.refreshSort, which fills shownMovies and movieTitles from the stored sort
 * choice. The public vectors are the state shared with that static method. Each list's row
 * positions index straight into its backing vector, so categories must track categoryTitles and
 * shownMovies must track movieTitles.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.listeners.AppConfig;
import app.listeners.PanelRequest;
import app.listeners.Category;
import app.listeners.DismissDialogListener;
import app.listeners.FinishOnDismissListener;
import app.listeners.Movie;

import db.DatabaseHelper;

import java.util.Vector;

import org.json.JSONArray;

import network.RequestQueueProvider;

/**
 * The movies screen: the shown VOD categories, the movies of the chosen one in the stored sort
 * order, and five sort boxes (wired by MoviesOneActivity). A load that fails or finds no movies
 * shows a dialog whose closing finishes the screen.
 */
public class MoviesActivity extends Activity {
    /**
     * Kept in step with categoryTitles: both are cleared and appended together in loadCategories,
     * so a row position in categoryList picks the matching Category.
     */
    public Vector<Category> categories = new Vector<>();
    public Vector<String> categoryTitles = new Vector<>();
    // the chosen category's movies in the panel's order, and as shown (sorted)
    public Vector<Movie> movies = new Vector<>();
    public Vector<Movie> shownMovies = new Vector<>();
    public Vector<String> movieTitles = new Vector<>();
    public ListView categoryList;
    public ListView movieList;
    public ArrayAdapter<String> categoryAdapter;
    public ArrayAdapter<String> movieAdapter;
    public CheckBox sortDefault;
    public CheckBox sortAscending;
    public CheckBox sortDescending;
    public CheckBox sortLatest;
    public CheckBox sortRating;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_movies);
        categoryList = findViewById(R.id.movies_category_list);
        movieList = findViewById(R.id.movies_list);
        sortDefault = findViewById(R.id.movies_sort_default);
        sortAscending = findViewById(R.id.movies_sort_ascending);
        sortDescending = findViewById(R.id.movies_sort_descending);
        sortLatest = findViewById(R.id.movies_sort_latest);
        sortRating = findViewById(R.id.movies_sort_rating);
        // The adapters wrap the vectors themselves, so the load methods change the vectors in
        // place and then call notifyDataSetChanged instead of building new adapters.
        categoryAdapter = new ArrayAdapter<>(this, R.layout.live_movies_row_item, categoryTitles);
        categoryList.setAdapter(categoryAdapter);
        movieAdapter = new ArrayAdapter<>(this, R.layout.live_movies_row_item, movieTitles);
        movieList.setAdapter(movieAdapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadMovies(categories.get(position));
            }
        });
        movieList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shownMovies, not movies, because the rows come from
                // movieTitles, which refreshSort builds from shownMovies in sorted order.
                Movie movie = shownMovies.get(position);
                Intent intent = new Intent(MoviesActivity.this, ExoMoviesMobilePlayerActivity.class);
                intent.putExtra("url", movie.streamUrl);
                intent.putExtra("name", movie.title);
                startActivity(intent);
            }
        });
        loadCategories();
    }

    /** Posts the action with the login and the given extra field; a failed request shows the dialog. */
    public void post(String action, String key, String value, Response.Listener<String> listener) {
        // key and value are null when the action needs no extra field, as in loadCategories.
        RequestQueueProvider.obtain(this).add(new PanelRequest(action, key, value, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError();
            }
        }));
    }

    public void loadCategories() {
        post("get_vod_categories", null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    DatabaseHelper db = new DatabaseHelper(MoviesActivity.this);
                    JSONArray array = new JSONArray(response);
                    categories.clear();
                    categoryTitles.clear();
                    for (int i = 0; i < array.length(); i++) {
                        Category category = Category.fromJson(array.getJSONObject(i));
                        // Category.fromJson can return null for an entry. Such entries and hidden
                        // titles are skipped, so the list may be shorter than the response array.
                        if (category != null && !db.isHidden("vod", category.title)) {
                            categories.add(category);
                            categoryTitles.add(category.title);
                        }
                    }
                    db.close();
                    categoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }
        });
    }

    public void loadMovies(final Category category) {
        post("get_vod_streams", "category_id", category.id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a failed parse leaves movies empty and reaches the
                // dialog below instead of showing the previous category's movies.
                movies.clear();
                try {
                    JSONArray array = new JSONArray(response);
                    // Movie.parse files each movie into its category
                    category.episodes.clear();
                    String host = Uri.parse(AppConfig.serverUrl).getEncodedAuthority();
                    for (int i = 0; i < array.length(); i++) {
                        Movie.parse(array.getJSONObject(i), host, true);
                    }
                    movies.addAll(category.episodes);
                    // Must follow the copy into movies: refreshSort reads movies, applies the
                    // stored order and notifies movieAdapter.
                    MoviesOneActivity.refreshSort(MoviesActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success and failure alike. Zero streams or a parse error before
                // the copy both end in the dialog, which closes the screen.
                if (movies.isEmpty()) {
                    showError();
                }
            }
        });
    }

    /** Tells that no movies could be loaded; closing the dialog in any way finishes the screen. */
    public void showError() {
        // Each call builds a fresh dialog, and the field holds only the most recent one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_movies_message);
        dialog.findViewById(R.id.movies_dialog_ok).setOnClickListener(new DismissDialogListener(dialog));
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
