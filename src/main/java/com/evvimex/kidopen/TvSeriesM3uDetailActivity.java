package com.evvimex.kidopen;

// SKELETON (issue 10)
public class TvSeriesM3uDetailActivity extends TvSeriesMobileDetailActivity {
}
