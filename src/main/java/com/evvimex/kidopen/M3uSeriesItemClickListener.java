package com.evvimex.kidopen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.listeners.AppConfig;

public final class M3uSeriesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final TvSeriesM3uDetailActivity.SeriesInfoTask owner;

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, final int index, long id) {
        Intent ij;
        try {
            TvSeriesM3uDetailActivity.prepareForPlayback(owner.this$0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String url = AppConfig.serverUrl + "/series" + "/" + owner.this$0.username + "/" + owner.this$0.password + "/" + owner.this$0.episodes.get(index).streamId + "." + owner.this$0.episodes.get(index).containerExtension;
        owner.this$0.currentEpisode = owner.this$0.episodes.get(index).episodeNum;
        String key = owner.this$0.seriesName + owner.this$0.seasonNumber + owner.this$0.currentEpisode;
        Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + key);
        String player = owner.this$0.getSharedPreferences("playerPreferences", Context.MODE_PRIVATE).getString("appplayer", "vodexoplayer");
        if (player.equals("vodijkplayer")) {
            ij = new Intent(owner.this$0, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.this$0.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.this$0.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.this$0.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.this$0.seasonNumber);
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.this$0.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.this$0.seriesStreamId);
            owner.this$0.startActivityForResult(ij, 99);
        } else if (player.equals("vodexoplayer")) {
            ij = new Intent(owner.this$0, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.this$0.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.this$0.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.this$0.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.this$0.seasonNumber);
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.this$0.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.this$0.seriesStreamId);
            owner.this$0.startActivityForResult(ij, 99);
        } else {
            ij = new Intent(owner.this$0, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.this$0.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.this$0.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.this$0.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.this$0.seasonNumber);
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.this$0.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.this$0.seriesStreamId);
            owner.this$0.startActivityForResult(ij, 99);
        }
    }

    public M3uSeriesItemClickListener(TvSeriesM3uDetailActivity.SeriesInfoTask task) {
        super();
        owner = task;
    }
}
