package com.evvimex.kidopen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// SKELETON (issue 10)
public class TvSeriesOneActivity extends Activity {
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
    public Tracker episodeTracker;
    public History watchHistory;
    public Progress progressCalculator;

    public static class Tracker {
        public String getSeasonNumber(String series) { return null; }
        public String getEpisodeNumber(String series) { return null; }
    }

    public static class History {
        public List<String> getStreamIds() { return new ArrayList<>(); }
        public String getTotalTime(String id) { return "0"; }
        public String getPlayedTime(String id) { return "0"; }
    }

    public static class Progress {
        public int getProgressPercentage(long total, long played) { return 0; }
    }
}
