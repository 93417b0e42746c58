/*
 * Resets the sort choice for MoviesOneActivity. All four sort checkboxes are cleared, and the
 * "stb_sort_Pref" preferences get "stb_sort_default" under "stb_sort_Pref_name", then the movies
 * are shown in the panel's order again.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evvimex.kidopen.MoviesOneActivity;

public final class SortResetClickListener2 implements View.OnClickListener {
    public final MoviesOneActivity activity;
    public final CheckBox defaultSortBox;
    public final CheckBox nameSortBox;
    public final CheckBox ratingSortBox;
    public final CheckBox dateSortBox;

    public SortResetClickListener2(MoviesOneActivity activity, CheckBox defaultSortBox, CheckBox nameSortBox, CheckBox ratingSortBox, CheckBox dateSortBox) {
        this.activity = activity;
        this.defaultSortBox = defaultSortBox;
        this.nameSortBox = nameSortBox;
        this.ratingSortBox = ratingSortBox;
        this.dateSortBox = dateSortBox;
    }

    @Override
    public final void onClick(View v) {
        this.defaultSortBox.setChecked(false);
        this.nameSortBox.setChecked(false);
        this.ratingSortBox.setChecked(false);
        this.dateSortBox.setChecked(false);
        // commit writes synchronously, so the default is stored before onClick returns and any
        // read that follows sees it.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("stb_sort_Pref", Context.MODE_PRIVATE).edit();
        editor.putString("stb_sort_Pref_name", "stb_sort_default");
        editor.commit();
        MoviesOneActivity.refreshSort(this.activity);
    }
}
