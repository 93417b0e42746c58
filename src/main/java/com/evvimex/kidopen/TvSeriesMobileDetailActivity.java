package com.evvimex.kidopen;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import models.SeasonData;

// SKELETON (issue 10)
public class TvSeriesMobileDetailActivity extends Activity {
    public String username;
    public String password;
    public int currentEpisode;
    public String seriesName;
    public int seasonNumber;
    public String logo;
    public String year;
    public String seriesStreamId;
    public ArrayList<SeasonData.Episode> episodes = new ArrayList<>();
    public BaseAdapter episodeAdapter;
    public ListView episodeListView;

    public static void prepareForPlayback(TvSeriesMobileDetailActivity activity) {
    }

    public static class SeriesInfoTask {
        public TvSeriesMobileDetailActivity this$0;
    }
}
