/*
 * Switches the mobile series detail screen to the season the user taps. It parses the season
 * number shown in the tapped row, copies that season's episodes from SeriesStore.seasons into the
 * activity's episodes list, and refreshes the episode list view.
 */
package com.evvimex.kidopen;

import android.util.Log;
import android.widget.TextView;

import common.SeriesStore;
import models.SeasonData;

public final class SeasonSelectListener implements android.widget.AdapterView.OnItemClickListener {
    public final TvSeriesMobileDetailActivity.SeriesInfoTask owner;

    @Override
    public final void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        SeasonData sdd;
        try {
            Log.d("MoviesVivaDramaDetailAc", "onItemSelected: called...");
            // The number is parsed from the row's text after trimming, so " 3 " gives 3;
            // non-numeric text throws NumberFormatException, which is caught below before the list
            // is touched.
            TextView sno = view.findViewById(R.id.season_number);
            owner.activity.seasonNumber = Integer.parseInt(sno.getText().toString().trim());
            // The list is cleared before the lookup, so if no season is stored for that number,
            // sdd is null, the list stays empty and the adapter is not notified.
            owner.activity.episodes.clear();
            sdd = SeriesStore.seasons.get(owner.activity.seasonNumber);
            // The episodes are copied into the same list instance rather than replacing it,
            // because the episode click listeners index into it by position.
            for (int i = 0; i < sdd.episodes.size(); i++) {
                owner.activity.episodes.add(sdd.episodes.get(i));
            }
            owner.activity.episodeAdapter.notifyDataSetChanged();
            owner.activity.episodeListView.invalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public SeasonSelectListener(TvSeriesMobileDetailActivity.SeriesInfoTask task) {
        super();
        owner = task;
    }
}
