/*
 * Settings page where two checkboxes act as one choice between a grid and an italic main screen
 * style. The choice is a string under stbmainscreen in the MainScreenPreferences file.
 * onCreateView reads it to set the initial check marks. Each box's click handler writes its value,
 * checks itself, unchecks the other and asks the user to restart. Key listeners on both boxes send
 * D-pad focus back to the host SettingActivity's list.
 */
package app.listeners;

import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import android.app.Fragment;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;
import com.evvimex.kidopen.SettingActivity;

public class MainScreenSettingsFragment extends Fragment {
    public DisplayMetrics metrics;
    public boolean isTablet;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Starts as null because all setup sits in one try: if inflation or any later step throws,
        // the error is printed and null is returned, leaving the fragment without a view.
        View inflate = null;
        try {
            this.isTablet = getResources().getBoolean(R.bool.isTablet);
            this.metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
            // TV mode takes precedence over the tablet flag; phones get the mobile layout.
            if (HomeActivity.isTvMode((UiModeManager) getActivity().getSystemService("uimode"), this.metrics.densityDpi)) {
                inflate = layoutInflater.inflate(R.layout.fragment_change_main_screen_tv, viewGroup, false);
            } else if (this.isTablet) {
                inflate = layoutInflater.inflate(R.layout.fragment_change_main_screen, viewGroup, false);
            } else {
                inflate = layoutInflater.inflate(R.layout.fragment_change_main_screen_mobile, viewGroup, false);
            }
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.grid_checkbox);
            CheckBox checkBox2 = (CheckBox) inflate.findViewById(R.id.italic_checkbox);
            // Both key listeners cast the host to SettingActivity outside any try, so this
            // fragment must live in that activity or a D-pad press throws ClassCastException.
            checkBox.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // D-pad left or up moves focus back to the settings list. Returning false lets
                    // normal key handling run as well.
                    if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SettingActivity) MainScreenSettingsFragment.this.getActivity()).requestListFocus();
                    }
                    if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SettingActivity) MainScreenSettingsFragment.this.getActivity()).requestListFocus();
                    }
                    return false;
                }
            });
            // The italic box reacts only to D-pad up; a left press on it gets normal focus
            // handling only.
            checkBox2.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SettingActivity) MainScreenSettingsFragment.this.getActivity()).requestListFocus();
                    }
                    return false;
                }
            });
            // A missing value defaults to grid, so a fresh install shows grid checked; a stored
            // value matching neither style leaves both boxes unchecked.
            String str = "stbmainscreengrid";
            String string = getActivity().getSharedPreferences("MainScreenPreferences", 0).getString("stbmainscreen", str);
            if (string.equals(str)) {
                checkBox.setChecked(true);
            }
            if (string.equals("stbmainscreenitalic")) {
                checkBox2.setChecked(true);
            }
            // A click toggles the box before this runs, so the explicit setChecked(true) keeps
            // grid selected even when an already checked box is clicked. commit writes
            // synchronously, so the choice is on disk before the restart toast appears.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SharedPreferences.Editor edit = MainScreenSettingsFragment.this.getActivity().getSharedPreferences("MainScreenPreferences", 0).edit();
                    edit.putString("stbmainscreen", "stbmainscreengrid");
                    edit.commit();
                    checkBox.setChecked(true);
                    Toast.makeText(MainScreenSettingsFragment.this.getActivity(), MainScreenSettingsFragment.this.getResources().getString(R.string.please_restart_your_app_to_apply_changes), 1).show();
                    if (checkBox2.isChecked()) {
                        checkBox2.setChecked(false);
                    }
                }
            });
            // Mirror of the grid handler: stores the italic value, forces this box on and turns
            // the grid box off, so exactly one stays checked after any click.
            checkBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SharedPreferences.Editor edit = MainScreenSettingsFragment.this.getActivity().getSharedPreferences("MainScreenPreferences", 0).edit();
                    edit.putString("stbmainscreen", "stbmainscreenitalic");
                    edit.commit();
                    checkBox2.setChecked(true);
                    Toast.makeText(MainScreenSettingsFragment.this.getActivity(), MainScreenSettingsFragment.this.getResources().getString(R.string.please_restart_your_app_to_apply_changes), 1).show();
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
