package com.evvimex.kidopen;

/**
 * The player of the episodes opened from the series page.
 */
public class ExoTvSeriesPlayerActivity extends ExoMoviesMobilePlayerActivity {
}
