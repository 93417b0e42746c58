/*
 * Binds the series page's views in onCreate, asks the panel for the series details in onResume,
 * and opens the episode list from a button. The get_series_info request carries the series_id
 * extra of the launching intent. Its answer goes to a TvSeriesInfoListener built with this
 * activity, which reaches the views and the history helpers through the public fields. Episode
 * tracking and watch history read the stored history that the app keeps per series and per stream.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import app.listeners.PanelRequest;
import app.listeners.TvSeriesInfoListener;
import history.EpisodeTracker;
import history.ProgressCalculator;
import history.WatchHistory;

import network.RequestQueueProvider;

/**
 * The series page on TV and tablet: the details, the last watched episode with its progress, and
 * a button to the episodes. The details load again on each return to the page.
 */
public class TvSeriesOneActivity extends Activity {
    /**
     * Not assigned anywhere in this class; they are public so that code holding the activity can
     * read or set them.
     */
    public String seriesName;
    public String coverUrl;
    public String genre;
    public String plot;
    public String cast;
    public String rating;
    public String director;
    public String releaseDate;
    public ImageView coverImage;
    public TextView nameText;
    public TextView infoText;
    public TextView genreText;
    public TextView releaseDateText;
    public TextView extraInfoText;
    public TextView directorText;
    public TextView castText;
    public TextView plotText;
    public TextView episodeText;
    public RatingBar ratingBar;
    public View episodeLayout;
    public ProgressBar watchProgressBar;
    /**
     * EpisodeTracker reads the Preferences file and WatchHistory reads the vodPreferences file;
     * ProgressCalculator throws when the total is zero.
     */
    public EpisodeTracker episodeTracker;
    public WatchHistory watchHistory;
    public ProgressCalculator progressCalculator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tv_series_one);
        coverImage = findViewById(R.id.series_cover);
        nameText = findViewById(R.id.series_name);
        infoText = findViewById(R.id.series_info);
        genreText = findViewById(R.id.series_genre);
        releaseDateText = findViewById(R.id.series_release_date);
        extraInfoText = findViewById(R.id.series_extra_info);
        directorText = findViewById(R.id.series_director);
        castText = findViewById(R.id.series_cast);
        plotText = findViewById(R.id.series_plot);
        ratingBar = findViewById(R.id.series_rating);
        episodeText = findViewById(R.id.series_episode_text);
        episodeLayout = findViewById(R.id.series_episode_layout);
        watchProgressBar = findViewById(R.id.series_watch_progress);
        episodeTracker = new EpisodeTracker(this);
        watchHistory = new WatchHistory(this);
        progressCalculator = new ProgressCalculator();
        findViewById(R.id.series_episodes_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // putExtras copies every extra of the incoming intent, series_id included, so the
                // episode screen gets the same series without a second lookup.
                startActivity(new Intent(TvSeriesOneActivity.this, TvSeriesM3uDetailActivity.class).putExtras(getIntent()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the views exist before the request is queued; if
        // the series_id extra is missing, getStringExtra returns null and that null is sent as is.
        RequestQueueProvider.obtain(this).add(new PanelRequest("get_series_info", "series_id", getIntent().getStringExtra("series_id"),
                new TvSeriesInfoListener(this), new VolleyErrorLogger()));
    }

    @Override
    public void attachBaseContext(Context context) {
        // attachBaseContext runs before onCreate, so setContentView already inflates through the
        // wrapped context and its language.
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
