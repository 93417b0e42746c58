/*
 * Shows one series' seasons and episodes. Creation reads the series id, name, cover and year from
 * the intent, sets up both lists, and then starts a SeriesInfoTask. The task's response replaces
 * the static SeriesStore.seasons map and the sorted season numbers. Season clicks go to
 * SeasonSelectListener and episode clicks go to whatever episodeClickListener returns, both
 * sharing the same task. When a player started with request code 99 returns, the current
 * seriesName, seasonNumber and currentEpisode are recorded through EpisodeTracker.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import app.listeners.AppConfig;
import app.listeners.PanelRequest;
import common.SeriesStore;
import history.EpisodeTracker;
import models.SeasonData;

import network.RequestQueueProvider;

/**
 * The seasons of a series and the episodes of the chosen season; an episode plays in the player.
 */
public class TvSeriesMobileDetailActivity extends Activity {
    public String username;
    public String password;
    /**
     * Read in onActivityResult together with seasonNumber, so both must hold the played episode by
     * the time a player started with request code 99 returns.
     */
    public int currentEpisode;
    public String seriesName;
    public int seasonNumber;
    public String logo;
    public String year;
    public String seriesStreamId;
    /**
     * Backs episodeAdapter directly. After changing it, call episodeAdapter.notifyDataSetChanged
     * so the list redraws.
     */
    public ArrayList<SeasonData.Episode> episodes = new ArrayList<>();
    public BaseAdapter episodeAdapter;
    public ListView episodeListView;
    public ListView seasonListView;
    public ArrayList<String> seasonNumbers = new ArrayList<>();
    public SeriesInfoTask seriesInfoTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tv_series_detail);
        username = AppConfig.userName;
        password = AppConfig.password;
        seriesStreamId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        logo = getIntent().getStringExtra("cover");
        year = getIntent().getStringExtra("year");
        ((TextView) findViewById(R.id.series_detail_title)).setText(seriesName);
        seriesInfoTask = new SeriesInfoTask(this);
        seasonListView = findViewById(R.id.series_seasons);
        // An ArrayAdapter over seasonNumbers. The task later casts it to BaseAdapter, which
        // ArrayAdapter extends, to notify it.
        seasonListView.setAdapter(new ArrayAdapter<>(this, R.layout.season_row_item, seasonNumbers));
        seasonListView.setOnItemClickListener(new SeasonSelectListener(seriesInfoTask));
        episodeListView = findViewById(R.id.series_episodes);
        episodeAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return episodes.size();
            }

            @Override
            public Object getItem(int position) {
                return episodes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    // A recycled row is reused as it is. The inflated row's root must be a
                    // TextView because the next line casts it, and each row shows only the episode
                    // number through the series_episode_row format string.
                    view = getLayoutInflater().inflate(R.layout.series_row_item, parent, false);
                }
                ((TextView) view).setText(getString(R.string.series_episode_row, episodes.get(position).episodeNum));
                return view;
            }
        };
        episodeListView.setAdapter(episodeAdapter);
        // Called from onCreate, so an override runs before the subclass's own onCreate code and
        // should rely only on its argument.
        episodeListView.setOnItemClickListener(episodeClickListener(seriesInfoTask));
        // Started last because its response updates seasonListView's adapter, which must already
        // be set.
        seriesInfoTask.load();
    }

    /** What a click on an episode does; the M3U screen plays in its own player. */
    public AdapterView.OnItemClickListener episodeClickListener(SeriesInfoTask task) {
        return new MobileSeriesItemClickListener(task);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 records anything; the result code plays no part.
        if (requestCode == 99) {
            new EpisodeTracker(this).record(seriesName, seasonNumber, currentEpisode);
        }
    }

    /** Stops a series info load that has not answered yet. */
    public static void prepareForPlayback(TvSeriesMobileDetailActivity activity) {
        if (activity.seriesInfoTask.request != null) {
            activity.seriesInfoTask.request.cancel();
        }
    }

    /**
     * Loads get_series_info into SeriesStore.seasons and lists the season numbers.
     */
    public static class SeriesInfoTask {
        public TvSeriesMobileDetailActivity activity;
        public PanelRequest request;

        public SeriesInfoTask(TvSeriesMobileDetailActivity activity) {
            this.activity = activity;
        }

        public void load() {
            request = new PanelRequest("get_series_info", "series_id", activity.seriesStreamId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Expects "episodes" to map season-number strings to episode arrays, for
                        // example {"1":[...],"2":[...]}. A key that is not an integer makes
                        // parseInt throw, which ends parsing.
                        JSONObject all = new JSONObject(response).getJSONObject("episodes");
                        // The map is static and shared, so it is cleared before each series is
                        // loaded; otherwise seasons of an earlier series would remain.
                        SeriesStore.seasons.clear();
                        Iterator<String> keys = all.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONArray list = all.getJSONArray(key);
                            SeasonData season = new SeasonData();
                            for (int i = 0; i < list.length(); i++) {
                                SeasonData.Episode episode = new SeasonData.Episode();
                                // getString and getInt throw when id, container_extension or
                                // episode_num is missing. getInt also accepts a numeric string
                                // such as "3".
                                episode.streamId = list.getJSONObject(i).getString("id");
                                episode.containerExtension = list.getJSONObject(i).getString("container_extension");
                                episode.episodeNum = list.getJSONObject(i).getInt("episode_num");
                                season.episodes.add(episode);
                            }
                            SeriesStore.seasons.put(Integer.parseInt(key), season);
                        }
                        activity.seasonNumbers.clear();
                        // A TreeSet orders the numbers numerically, so keys 10, 2 and 1 list as 1,
                        // 2, 10 rather than in the text order 1, 10, 2.
                        for (Integer number : new TreeSet<>(SeriesStore.seasons.keySet())) {
                            activity.seasonNumbers.add(String.valueOf(number));
                        }
                        ((BaseAdapter) activity.seasonListView.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new VolleyErrorLogger());
            // The request is kept in the request field first, so prepareForPlayback can cancel it
            // while it is pending.
            RequestQueueProvider.obtain(activity).add(request);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
