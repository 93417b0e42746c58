package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evvimex.kidopen.TvSeriesMobileActivity;

/**
 * Resets series sorting to the default order: clears all four sort checkboxes, stores the
 * choice under the series sort preference, then re-sorts the activity.
 */
public final class SeriesSortDefaultListener implements View.OnClickListener {
    public final TvSeriesMobileActivity activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;

    public SeriesSortDefaultListener(TvSeriesMobileActivity activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
        this.activity = activity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
    }

    @Override
    public final void onClick(View view) {
        this.checkBox1.setChecked(false);
        this.checkBox2.setChecked(false);
        this.checkBox3.setChecked(false);
        this.checkBox4.setChecked(false);
        // Mode 0 is private, and commit writes before returning.
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("stb_series_sort_Pref", 0).edit();
        edit.putString("stb_series_sort_Pref_name", "stb_series_sort_default");
        edit.commit();
        TvSeriesMobileActivity.refreshSort(this.activity);
    }
}
