/*
 * Turns a click in the series list of the category manager into a toggle of that category under
 * type "series", then redraws the series list so its rows show the new state.
 */
package app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvimex.kidopen.HideMobileCatActivity;

import db.DatabaseHelper;

/**
 * Hides or shows the clicked series category; the choice is kept in the database.
 */
public final class SeriesCategoryClickListener implements AdapterView.OnItemClickListener {
    public final HideMobileCatActivity activity;
    public final DatabaseHelper db;

    public SeriesCategoryClickListener(HideMobileCatActivity activity, DatabaseHelper db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used as an index into activity.seriesCategories, so that list must
        // be in the same order as the rows.
        db.toggle("series", activity.seriesCategories.get(position));
        ((ArrayAdapter<?>) activity.tvSeriesListView.getAdapter()).notifyDataSetChanged();
    }
}
