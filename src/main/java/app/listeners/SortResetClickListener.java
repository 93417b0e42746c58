/*
 * Resets the movie sort options: it unchecks the four given check boxes and stores
 * "stb_sort_default" as the chosen sort under "stb_sort_Pref_name" in the "stb_sort_Pref"
 * preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evvimex.kidopen.MoviesMobileActivity;

public final class SortResetClickListener implements View.OnClickListener {

    public final MoviesMobileActivity activity;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;

    public SortResetClickListener(final MoviesMobileActivity activity, final CheckBox firstCheckBox, final CheckBox secondCheckBox,
                                  final CheckBox thirdCheckBox, final CheckBox fourthCheckBox) {
        this.activity = activity;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
    }

    @Override
    public final void onClick(View v) {
        // Clearing a box fires its change listener only if that box was checked.
        firstCheckBox.setChecked(false);
        secondCheckBox.setChecked(false);
        thirdCheckBox.setChecked(false);
        fourthCheckBox.setChecked(false);
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the default is saved before
        // onClick returns and any later read of the preference sees it.
        final SharedPreferences.Editor sortPrefEditor = activity.getSharedPreferences(
                "stb_sort_Pref", 0).edit();
        sortPrefEditor.putString("stb_sort_Pref_name", "stb_sort_default");
        sortPrefEditor.commit();
    }
}
