/*
 * Turns a click in the movies list of the category manager into a toggle of that category under
 * type "vod", then redraws the movies list so its rows show the new state.
 */
package app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvimex.kidopen.HideMobileCatActivity;

import db.DatabaseHelper;

/**
 * Hides or shows the clicked VOD category; the choice is kept in the database.
 */
public final class VodCategoryClickListener implements AdapterView.OnItemClickListener {
    public final HideMobileCatActivity activity;
    public final DatabaseHelper db;

    public VodCategoryClickListener(HideMobileCatActivity activity, DatabaseHelper db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used as an index into activity.vodCategories, so that list must be
        // in the same order as the rows.
        db.toggle("vod", activity.vodCategories.get(position));
        ((ArrayAdapter<?>) activity.moviesListView.getAdapter()).notifyDataSetChanged();
    }
}
