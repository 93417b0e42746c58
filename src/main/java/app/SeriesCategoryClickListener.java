package app;

import android.view.View;
import android.widget.AdapterView;

import com.evvimex.kidopen.HideMobileCatActivity;

import db.DatabaseHelper;

// SKELETON (issue 7)
public final class SeriesCategoryClickListener implements AdapterView.OnItemClickListener {
    public final HideMobileCatActivity activity;
    public final DatabaseHelper db;

    public SeriesCategoryClickListener(HideMobileCatActivity activity, DatabaseHelper db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
