package com.evvimex.kidopen;

import android.widget.AdapterView;

/**
 * The episodes screen opened from the series page; its episodes play in ExoTvSeriesPlayerActivity.
 */
public class TvSeriesM3uDetailActivity extends TvSeriesMobileDetailActivity {
    @Override
    public AdapterView.OnItemClickListener episodeClickListener(SeriesInfoTask task) {
        return new M3uSeriesItemClickListener(task);
    }
}
