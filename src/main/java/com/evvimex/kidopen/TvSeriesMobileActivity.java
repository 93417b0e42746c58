/*
 * Drives the series browser from panel requests. Creation checks the sort box that matches the
 * stored preference and requests the categories. A category click runs loadSeries, which fills
 * panelSeries and calls refreshSort to derive shownSeries and seriesNames. Moving the selection in
 * the series list requests that series' details, while a click opens a detail screen chosen by
 * device type. Row positions index categoryIds and shownSeries, so each name list must be rebuilt
 * together with its backing list. A new series list request or details request cancels the
 * previous one of its kind.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import app.listeners.AppConfig;
import app.listeners.SeriesSortDefaultListener;
import app.listeners.SortLatestListener;
import app.listeners.SortRatingListener;
import app.listeners.PanelRequest;
import app.listeners.TvSeriesPostRequest;
import app.listeners.TvSeriesResponseListener;
import app.listeners.VolleyErrorLogger2;
import db.DatabaseHelper;

import network.RequestQueueProvider;

/**
 * The series section: categories, the chosen category's series (sorted by the stored choice) and
 * a side panel with the details of the selected series, loaded through requestParams.
 */
public class TvSeriesMobileActivity extends Activity {
    public HashMap<String, String> requestParams;
    public String seriesName;
    public String coverUrl;
    public String genre;
    public String plot;
    public String cast;
    public String rating;
    public String director;
    public String releaseDate;
    public ImageView coverView;
    public TextView nameView;
    public TextView extraInfoView;
    public TextView genreView;
    public TextView releaseDateView;
    public TextView extraDetailView;
    public TextView directorView;
    public TextView castView;
    public TextView plotView;
    public RatingBar ratingBar;
    public ListView categoryListView;
    public ListView seriesListView;
    /**
     * Parallel lists: loadCategories appends an id and its name in the same step, so the row
     * position from categoryListView selects the right id.
     */
    public ArrayList<String> categoryIds = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayAdapter<String> categoryAdapter;
    // The series of the chosen category in panel order, and as shown (sorted).
    public ArrayList<JSONObject> panelSeries = new ArrayList<>();
    public ArrayList<JSONObject> shownSeries = new ArrayList<>();
    public ArrayList<String> seriesNames = new ArrayList<>();
    public ArrayAdapter<String> seriesAdapter;
    // The last series list and details requests: a newer choice cancels the one before.
    public Request<?> seriesRequest;
    public Request<?> infoRequest;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tv_series);
        coverView = findViewById(R.id.series_cover);
        nameView = findViewById(R.id.series_name);
        extraInfoView = findViewById(R.id.series_info);
        genreView = findViewById(R.id.series_genre);
        releaseDateView = findViewById(R.id.series_release_date);
        extraDetailView = findViewById(R.id.series_extra_info);
        directorView = findViewById(R.id.series_director);
        castView = findViewById(R.id.series_cast);
        plotView = findViewById(R.id.series_plot);
        ratingBar = findViewById(R.id.series_rating);

        CheckBox sortDefault = findViewById(R.id.series_sort_default);
        CheckBox sortLatest = findViewById(R.id.series_sort_latest);
        CheckBox sortRating = findViewById(R.id.series_sort_rating);
        // Each listener clears the two other boxes; its fourth slot repeats one of them.
        sortDefault.setOnClickListener(new SeriesSortDefaultListener(this, sortLatest, sortRating, sortLatest, sortRating));
        sortLatest.setOnClickListener(new SortLatestListener(this, sortDefault, sortRating, sortDefault, sortRating));
        sortRating.setOnClickListener(new SortRatingListener(this, sortDefault, sortLatest, sortDefault, sortLatest));
        // The stored value picks the box to check. "stb_series_sort_latest" checks sortLatest,
        // "stb_series_sort_rating" checks sortRating, and the default or any other value checks
        // sortDefault. refreshSort reads the same key, so the checked box and the shown order
        // agree.
        String sort = getSharedPreferences("stb_series_sort_Pref", Context.MODE_PRIVATE).getString("stb_series_sort_Pref_name", "stb_series_sort_default");
        (sort.equals("stb_series_sort_latest") ? sortLatest : sort.equals("stb_series_sort_rating") ? sortRating : sortDefault).setChecked(true);

        categoryListView = findViewById(R.id.series_categories);
        categoryAdapter = new ArrayAdapter<>(this, R.layout.series_row_item, categoryNames);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadSeries(categoryIds.get(position));
            }
        });
        seriesListView = findViewById(R.id.series_list);
        seriesAdapter = new ArrayAdapter<>(this, R.layout.series_row_item, seriesNames);
        seriesListView.setAdapter(seriesAdapter);
        // Selection changes also come from focus moves such as a D-pad, not only from touches.
        // Scrolling through rows therefore sends one details request per row, and each one cancels
        // the request before it.
        seriesListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // optString gives an empty id when series_id is missing, and that empty id is
                // still sent.
                loadSeriesInfo(shownSeries.get(position).optString("series_id"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        seriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSeries(shownSeries.get(position));
            }
        });
        loadCategories();
    }

    public void loadCategories() {
        RequestQueueProvider.obtain(this).add(new PanelRequest("get_series_categories", null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    DatabaseHelper db = new DatabaseHelper(TvSeriesMobileActivity.this);
                    JSONArray array = new JSONArray(response);
                    categoryIds.clear();
                    categoryNames.clear();
                    for (int i = 0; i < array.length(); i++) {
                        // getString throws if category_name or category_id is absent, and the
                        // catch then ends the loop before notifyDataSetChanged runs.
                        String name = array.getJSONObject(i).getString("category_name");
                        // Hidden categories are matched by name under "series", in the same
                        // database the movies screen queries under "vod".
                        if (!db.isHidden("series", name)) {
                            categoryIds.add(array.getJSONObject(i).getString("category_id"));
                            categoryNames.add(name);
                        }
                    }
                    db.close();
                    categoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new VolleyErrorLogger2()));
    }

    public void loadSeries(String categoryId) {
        // Cancelled so that a slow answer for an earlier category cannot replace the list of a
        // category chosen later. Volley does not deliver a response for a cancelled request.
        if (seriesRequest != null) {
            seriesRequest.cancel();
        }
        // The assignment inside add stores the new request as the one a later call will cancel.
        RequestQueueProvider.obtain(this).add(seriesRequest = new PanelRequest("get_series", "category_id", categoryId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // Cleared only after the response parses as an array. A response that is not
                    // an array leaves the previous category's series in place.
                    panelSeries.clear();
                    for (int i = 0; i < array.length(); i++) {
                        panelSeries.add(array.getJSONObject(i));
                    }
                    // refreshSort copies panelSeries, orders the copy and notifies seriesAdapter,
                    // so the panel order stays available for the default sort.
                    refreshSort(TvSeriesMobileActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new VolleyErrorLogger2()));
    }

    /** Posts get_series_info through TvSeriesPostRequest, which sends requestParams. */
    public void loadSeriesInfo(String seriesId) {
        // A new map is made on every call, before the request is created.
        requestParams = new HashMap<>();
        requestParams.put("username", AppConfig.userName);
        requestParams.put("password", AppConfig.password);
        requestParams.put("action", "get_series_info");
        requestParams.put("series_id", seriesId);
        // Goes to AppConfig.streamUrl plus apiPathStd through TvSeriesPostRequest rather than
        // PanelRequest, and TvSeriesResponseListener receives the answer.
        TvSeriesPostRequest request = new TvSeriesPostRequest(this, AppConfig.streamUrl + AppConfig.apiPathStd, new TvSeriesResponseListener(this), new VolleyErrorLogger2());
        // 10000 ms timeout with one retry. The default backoff multiplier is 1, so the retry also
        // waits about 10 s, and a server that does not answer costs roughly 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Not cached, so selecting a series again fetches its details again.
        request.setShouldCache(false);
        // The previous request is cancelled after the new one is built but before it is queued, so
        // at most one details request from this screen is live at a time.
        if (infoRequest != null) {
            infoRequest.cancel();
        }
        RequestQueueProvider.obtain(this).add(infoRequest = request);
    }

    public void openSeries(JSONObject series) {
        // Big screens open TvSeriesOneActivity and phones open TvSeriesMobileDetailActivity.
        // Either test returning true is enough.
        boolean big = HomeActivity.isTvMode((UiModeManager) getSystemService(Context.UI_MODE_SERVICE), getResources().getDisplayMetrics().densityDpi)
                || getResources().getBoolean(R.bool.isTablet);
        Intent intent = new Intent(this, big ? TvSeriesOneActivity.class : TvSeriesMobileDetailActivity.class);
        // Missing fields become empty strings through optString. A year longer than four
        // characters keeps only its first four, so "2019-05-01" becomes "2019", while "2019" or an
        // empty value passes unchanged.
        String year = series.optString("releaseDate");
        intent.putExtra("series_id", series.optString("series_id"));
        intent.putExtra("series_name", series.optString("name"));
        intent.putExtra("cover", series.optString("cover"));
        intent.putExtra("year", year.length() > 4 ? year.substring(0, 4) : year);
        startActivity(intent);
    }

    /**
     * Shows the series in the stored order: latest = last_modified newest first, rating = highest
     * first, default = the panel's order.
     */
    public static void refreshSort(TvSeriesMobileActivity activity) {
        // Same preference file and key as in onCreate. An absent value means the panel's order.
        String sort = activity.getSharedPreferences("stb_series_sort_Pref", Context.MODE_PRIVATE).getString("stb_series_sort_Pref_name", "stb_series_sort_default");
        activity.shownSeries.clear();
        // Sorting works on this copy, so panelSeries keeps the panel's order for a later switch
        // back to default.
        activity.shownSeries.addAll(activity.panelSeries);
        if (sort.equals("stb_series_sort_latest")) {
            Collections.sort(activity.shownSeries, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    // The arguments are swapped to put the newest first. With a at 100 and b at
                    // 200, compare returns a positive value and b goes first. A missing or
                    // non-numeric last_modified reads as 0 and sinks to the end.
                    return Long.compare(b.optLong("last_modified"), a.optLong("last_modified"));
                }
            });
        } else if (sort.equals("stb_series_sort_rating")) {
            Collections.sort(activity.shownSeries, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    // optDouble also converts numeric strings, so "7.5" sorts above 6, and a
                    // missing rating counts as 0. Collections.sort is stable, so equal values keep
                    // the panel's order.
                    return Double.compare(b.optDouble("rating", 0), a.optDouble("rating", 0));
                }
            });
        }
        activity.seriesNames.clear();
        for (JSONObject series : activity.shownSeries) {
            // Names are rebuilt from the sorted copy so that row positions in seriesListView index
            // shownSeries.
            activity.seriesNames.add(series.optString("name"));
        }
        activity.seriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
