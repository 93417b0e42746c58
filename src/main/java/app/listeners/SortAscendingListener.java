/*
 * Click handler for the ascending movie sort. It unchecks all four sort boxes it was given and
 * commits "stb_sort_ascending" under stb_sort_Pref_name in the stb_sort_Pref file. It then asks
 * MoviesOneActivity to re-sort.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evvimex.kidopen.MoviesOneActivity;

public final class SortAscendingListener implements View.OnClickListener {
    public final MoviesOneActivity activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;

    public SortAscendingListener(MoviesOneActivity activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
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
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("stb_sort_Pref", 0).edit();
        edit.putString("stb_sort_Pref_name", "stb_sort_ascending");
        // commit finishes the write before refreshSort runs, so a re-sort that reads this
        // preference sees the new value.
        edit.commit();
        MoviesOneActivity.refreshSort(this.activity);
    }
}
