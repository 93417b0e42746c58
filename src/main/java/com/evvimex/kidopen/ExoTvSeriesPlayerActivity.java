package com.evvimex.kidopen;

// SKELETON (issue 10)
public class ExoTvSeriesPlayerActivity extends ExoMoviesMobilePlayerActivity {
}
