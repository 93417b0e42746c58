/*
 * Click handler for the latest sort option on the movies screen: it clears four check boxes, saves
 * stb_sort_latest as the chosen sort and asks the activity to re-sort.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evvimex.kidopen.MoviesOneActivity;

public final class SortLatestClickListener implements View.OnClickListener {
    public final MoviesOneActivity activity;
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;

    public SortLatestClickListener(MoviesOneActivity moviesOneActivity, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
        this.activity = moviesOneActivity;
        this.firstBox = checkBox;
        this.secondBox = checkBox2;
        this.thirdBox = checkBox3;
        this.fourthBox = checkBox4;
    }

    @Override
    public final void onClick(View view) {
        // All four given boxes are unchecked, and this handler sets none of them back to checked.
        this.firstBox.setChecked(false);
        this.secondBox.setChecked(false);
        this.thirdBox.setChecked(false);
        this.fourthBox.setChecked(false);
        // The value replaces any earlier choice stored under stb_sort_Pref_name in the
        // stb_sort_Pref file.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("stb_sort_Pref", 0).edit();
        editor.putString("stb_sort_Pref_name", "stb_sort_latest");
        // commit is synchronous, so the new choice is saved before refreshSort runs.
        editor.commit();
        MoviesOneActivity.refreshSort(this.activity);
    }
}
