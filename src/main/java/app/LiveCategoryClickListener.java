/*
 * Turns a click in the live list of the category manager into a toggle of that category under type
 * "live", the type LiveTvActivity checks when it lists categories, then redraws the list.
 */
package app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvimex.kidopen.HideMobileCatActivity;

import db.DatabaseHelper;

/**
 * Hides or shows the clicked live category; the choice is kept in the database.
 */
public final class LiveCategoryClickListener implements AdapterView.OnItemClickListener {
    public final HideMobileCatActivity activity;
    public final DatabaseHelper db;

    public LiveCategoryClickListener(HideMobileCatActivity activity, DatabaseHelper db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used as an index into activity.liveCategories, so that list must
        // be in the same order as the rows.
        db.toggle("live", activity.liveCategories.get(position));
        ((ArrayAdapter<?>) activity.tvListView.getAdapter()).notifyDataSetChanged();
    }
}
