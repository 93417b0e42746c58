package com.evvimex.kidopen;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashMap;

// SKELETON (issue 10)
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

    public static void refreshSort(TvSeriesMobileActivity activity) {
    }
}
