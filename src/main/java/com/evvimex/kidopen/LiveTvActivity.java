/*
 * Live TV screen driven by three panel calls. onCreate lists the live categories, a category click
 * fetches its channels into AppState.channels, and selecting a channel fetches its short programme
 * into AppState.epgListings. AppState.currentChannel ties the programme to the channel it was
 * requested for, so answers for an earlier channel are dropped; clearProgramme resets it. After
 * each answer, the lists are refreshed with notifyDataSetChanged. A channel click plays the stream
 * in ExoMoviesMobilePlayerActivity.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;

import app.listeners.AppConfig;
import app.listeners.PanelRequest;
import app.listeners.AppState;
import app.listeners.Channel;
import app.listeners.EpgListingAdapter;

import db.DatabaseHelper;

import epg.EpgEntry;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import network.RequestQueueProvider;

/**
 * Live TV: the shown live categories, the channels of the chosen one (a list or a grid, after
 * "livetvtype") and the programme of the selected channel. Selecting a channel loads its
 * programme; a click on a channel selects it and plays it.
 */
public class LiveTvActivity extends Activity {
    /**
     * Parallel lists: the name at an index belongs to the category id at the same index, which is
     * how a clicked row finds its id.
     */
    public Vector<String> categoryNames = new Vector<>();
    public Vector<String> categoryIds = new Vector<>();
    /**
     * The channel rows' names, copied from AppState after each channel answer.
     */
    public Vector<String> channelNames = new Vector<>();
    public ListView categoryList;
    /**
     * AbsListView covers both the list and the grid, whichever onCreate picks.
     */
    public AbsListView channelView;
    public ListView epgList;
    public ArrayAdapter<String> categoryAdapter;
    public ArrayAdapter<String> channelAdapter;
    /**
     * Shows AppState.epgListings, the shared programme list.
     */
    public EpgListingAdapter epgAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_tv);
        categoryList = findViewById(R.id.live_category_list);
        epgList = findViewById(R.id.live_epg_list);
        // The other channel view stays hidden.
        boolean grid = "livetvgrid".equals(getSharedPreferences("LiveScreenPreferences", Context.MODE_PRIVATE)
                .getString("livetvtype", "livetvlist"));
        // Any stored value other than "livetvgrid" gives the list.
        channelView = findViewById(grid ? R.id.live_channel_grid : R.id.live_channel_list);
        channelView.setVisibility(View.VISIBLE);
        // ArrayAdapter keeps these Vector objects, so clearing and refilling them and then calling
        // notifyDataSetChanged updates the rows without a new adapter.
        categoryAdapter = new ArrayAdapter<>(this, R.layout.live_movies_row_item, categoryNames);
        categoryList.setAdapter(categoryAdapter);
        channelAdapter = new ArrayAdapter<>(this, R.layout.live_movies_row_item, channelNames);
        channelView.setAdapter(channelAdapter);
        // Left/right focus links let a D-pad move from categories to channels to programme and back.
        categoryList.setNextFocusRightId(channelView.getId());
        channelView.setNextFocusRightId(R.id.live_epg_list);
        epgList.setNextFocusLeftId(channelView.getId());
        channelView.setNextFocusLeftId(R.id.live_category_list);
        epgAdapter = new EpgListingAdapter(AppState.epgListings, this);
        epgList.setAdapter(epgAdapter);
        // Starts with no current channel, so a programme answer left over from an earlier visit is
        // not applied.
        clearProgramme();
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes categoryIds, which works because loadCategories fills
                // both lists together.
                loadChannels(categoryIds.get(position));
            }
        });
        channelView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Focus moving onto a channel, as with a D-pad, loads its programme. The position
                // is used as an index into AppState.channels, so the shown names must stay in that
                // list's order.
                selectChannel(AppState.channels.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        channelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel channel = AppState.channels.get(position);
                // A reference comparison: a channel already selected by focus isn't fetched again,
                // while a touch click with no prior selection loads its programme first.
                if (channel != AppState.currentChannel) {
                    selectChannel(channel);
                }
                play(channel);
            }
        });
        // Categories load last, after every adapter and listener is in place.
        loadCategories();
    }

    /** Posts the action with the login and the given extra fields to the panel. */
    public void post(String action, String key, String value, Response.Listener<String> listener) {
        // Every call gets a VolleyErrorLogger as its error listener; the success listener does not
        // run on failure.
        RequestQueueProvider.obtain(this).add(new PanelRequest(action, key, value, listener, new VolleyErrorLogger()));
    }

    public void loadCategories() {
        post("get_live_categories", null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Hidden state is read from the same database the category manager writes with
                    // type "live".
                    DatabaseHelper db = new DatabaseHelper(LiveTvActivity.this);
                    JSONArray array = new JSONArray(response);
                    // The lists are cleared only after the answer parses as an array, so a parse
                    // error at that point keeps the old list.
                    categoryNames.clear();
                    categoryIds.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject category = array.getJSONObject(i);
                        String name = category.getString("category_name");
                        // A hidden category adds neither its name nor its id, which keeps the two
                        // lists aligned.
                        if (!db.isHidden("live", name)) {
                            categoryNames.add(name);
                            categoryIds.add(category.getString("category_id"));
                        }
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the catch as well, so a failure midway shows the categories read up
                // to that point.
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /** No channel is selected any more: the last one's programme is not shown. */
    public void clearProgramme() {
        // Null matches no channel, so any programme answer still in flight is dropped by the check
        // in selectChannel.
        AppState.currentChannel = null;
        AppState.epgListings.clear();
        epgAdapter.notifyDataSetChanged();
    }

    public void loadChannels(String categoryId) {
        // Clearing first makes the previous channel's programme disappear while the new channels
        // load.
        clearProgramme();
        post("get_live_streams", "category_id", categoryId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    // The channel list is rebuilt while holding AppState.lock.
                    synchronized (AppState.lock) {
                        AppState.channels.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject stream = array.getJSONObject(i);
                            AppState.channels.add(new Channel(stream.getString("name"), stream.getInt("stream_id")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied outside the lock; after a parse failure, the names come from whatever
                // AppState.channels holds at that point.
                channelNames.clear();
                channelNames.addAll(AppState.channelNames());
                channelAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Makes the channel the current one and loads its programme. */
    public void selectChannel(final Channel channel) {
        // Set before the request so the answer can be matched against it.
        AppState.currentChannel = channel;
        // The old programme is cleared at once instead of staying until the answer arrives.
        AppState.epgListings.clear();
        epgAdapter.notifyDataSetChanged();
        post("get_short_epg", "stream_id", String.valueOf(channel.streamId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The answer for a channel that is no longer selected is left out.
                if (channel != AppState.currentChannel) {
                    return;
                }
                try {
                    // The answer is an object whose "epg_listings" array holds a title, start and
                    // end for each entry.
                    JSONArray array = new JSONObject(response).getJSONArray("epg_listings");
                    // Cleared again so that a repeated answer for the same channel replaces the
                    // entries instead of adding to them.
                    AppState.epgListings.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        AppState.epgListings.add(new EpgEntry(entry.getString("title"),
                                entry.getString("start"), entry.getString("end")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also runs after a parse failure, showing the entries read until then.
                epgAdapter.notifyDataSetChanged();
            }
        });
    }

    public void play(Channel channel) {
        Intent intent = new Intent(this, ExoMoviesMobilePlayerActivity.class);
        // Example: streamId 42 gives serverUrl + "/live/" + user name + "/" + password + "/42.ts";
        // the base is AppConfig.serverUrl, not the panel's streamUrl.
        intent.putExtra("url", AppConfig.serverUrl + "/live/" + AppConfig.userName + "/" + AppConfig.password
                + "/" + channel.streamId + ".ts");
        // The name is the player's title and the key under which the player records the watched
        // time.
        intent.putExtra("name", channel.name);
        startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Applies the saved language before any resources are loaded.
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
