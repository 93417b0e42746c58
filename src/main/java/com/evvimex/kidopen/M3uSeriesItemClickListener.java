/*
 * Handles a tap on an episode row of the M3U series detail screen by building that episode's
 * stream address and starting ExoTvSeriesPlayerActivity for a result. All of its input comes from
 * the activity reached through the SeriesInfoTask given to the constructor: server credentials,
 * the episodes list, series name, season, logo, year and series stream id. Before it builds the
 * intent, it writes the tapped episode's number into the activity's currentEpisode, and that value
 * is then used in the "name" extra.
 */
package com.evvimex.kidopen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.listeners.AppConfig;

public final class M3uSeriesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * Task whose activity field is read on every tap, so each launch sees the activity's state at
     * that moment.
     */
    public final TvSeriesM3uDetailActivity.SeriesInfoTask owner;

    /**
     * index is the tapped row's position and must be a valid position in owner.activity.episodes;
     * it is passed straight to get(index) outside any try block, so an out-of-range value throws.
     */
    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, final int index, long id) {
        Intent ij;
        try {
            // A failure in prepareForPlayback is only logged, and the episode is still launched.
            TvSeriesM3uDetailActivity.prepareForPlayback(owner.activity);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Path layout: with streamId 42 and containerExtension "mkv" the result is serverUrl +
        // "/series/" + username + "/" + password + "/42.mkv".
        String url = AppConfig.serverUrl + "/series" + "/" + owner.activity.username + "/" + owner.activity.password + "/" + owner.activity.episodes.get(index).streamId + "." + owner.activity.episodes.get(index).containerExtension;
        // Set before the key is built, so the key names the tapped episode rather than the
        // previous one.
        owner.activity.currentEpisode = owner.activity.episodes.get(index).episodeNum;
        // Parts are joined without separators: series "Show", season 2 and episode 5 give
        // "Show25". This string becomes the "name" extra, and the bare series name is sent as
        // "orgName".
        String key = owner.activity.seriesName + owner.activity.seasonNumber + owner.activity.currentEpisode;
        Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + key);
        // Read from the private "playerPreferences" file; when "appplayer" is unset, the default
        // "vodexoplayer" selects the second branch.
        String player = owner.activity.getSharedPreferences("playerPreferences", Context.MODE_PRIVATE).getString("appplayer", "vodexoplayer");
        // Each of the three branches puts the same extras and starts the same player class, so the
        // stored preference does not change what is launched.
        if (player.equals("vodijkplayer")) {
            ij = new Intent(owner.activity, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.activity.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.activity.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.activity.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.activity.seasonNumber);
            // epPos carries the list position, not the episode number.
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.activity.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.activity.seriesStreamId);
            // The player is started for a result with request code 99, and that result returns to
            // owner.activity.
            owner.activity.startActivityForResult(ij, 99);
        } else if (player.equals("vodexoplayer")) {
            ij = new Intent(owner.activity, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.activity.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.activity.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.activity.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.activity.seasonNumber);
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.activity.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.activity.seriesStreamId);
            owner.activity.startActivityForResult(ij, 99);
        } else {
            ij = new Intent(owner.activity, ExoTvSeriesPlayerActivity.class);
            ij.putExtra("url", url);
            ij.putExtra("description", "");
            ij.putExtra("logo", owner.activity.logo);
            ij.putExtra("name", key);
            ij.putExtra("orgName", owner.activity.seriesName);
            ij.putExtra("vodOrSeries", "series");
            ij.putExtra("isM3uSeries", true);
            ij.putExtra("seasonNo", owner.activity.seasonNumber);
            ij.putExtra("seasonNameNumberIs", owner.activity.seasonNumber);
            ij.putExtra("epPos", index);
            ij.putExtra("sFocus", "natural");
            ij.putExtra("mYear", owner.activity.year);
            ij.putExtra("mGenre", "");
            ij.putExtra("series_stream_id", owner.activity.seriesStreamId);
            owner.activity.startActivityForResult(ij, 99);
        }
    }

    public M3uSeriesItemClickListener(TvSeriesM3uDetailActivity.SeriesInfoTask task) {
        super();
        owner = task;
    }
}
