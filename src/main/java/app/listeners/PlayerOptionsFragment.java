/*
 * Shows a settings page where the user picks one of three live-stream players, stored as a single
 * string preference. The layout is chosen for TV mode, tablet or phone, and the box matching the
 * saved value is checked. Each box's click handler saves its own value and unchecks the other two.
 * The left D-pad handler that returns focus to the settings list is attached only to the Android
 * player box.
 */
package app.listeners;

import android.app.Fragment;
import android.app.UiModeManager;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;
import com.evvimex.kidopen.SettingActivity;

public class PlayerOptionsFragment extends Fragment {
    /**
     * Filled in onCreateView and used only to pick the layout.
     */
    public DisplayMetrics displayMetrics;
    public boolean isTablet;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = getArguments();
        if (bundle2 != null) {
            bundle2.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Read from a boolean resource, so the value follows the resource qualifiers that match
        // the device.
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        this.displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        // TV mode wins over tablet, so a tablet reported as TV gets the TV layout. Only devices
        // that are neither TV nor tablet get the mobile layout.
        View inflate = layoutInflater.inflate(HomeActivity.isTvMode((UiModeManager) getActivity().getSystemService("uimode"), this.displayMetrics.densityDpi) ? R.layout.fragment_live_player_options_tv : this.isTablet ? R.layout.fragment_live_player_options : R.layout.fragment_live_player_options_mobile, viewGroup, false);
        // If a checkbox id is missing from the chosen layout, the resulting exception is printed
        // and the view is still returned. Listeners after the failing step are left unset.
        try {
            final CheckBox androidPlayerBox = (CheckBox) inflate.findViewById(R.id.android_player_checkbox);
            final CheckBox exoPlayerBox = (CheckBox) inflate.findViewById(R.id.exo_player_checkbox);
            final CheckBox vlcPlayerBox = (CheckBox) inflate.findViewById(R.id.vlc_player_checkbox);
            // With nothing saved, the default checks exo_player_checkbox. A saved value matching
            // none of the three leaves every box unchecked.
            String string = getActivity().getSharedPreferences("liveplayerPreferences1", 0).getString("liveappplayer1", "liveexoplayer1");
            if (string.equals("liveandroidplayer1")) {
                androidPlayerBox.setChecked(true);
            }
            if (string.equals("liveexoplayer1")) {
                exoPlayerBox.setChecked(true);
            }
            if (string.equals("livevlcplayer1")) {
                vlcPlayerBox.setChecked(true);
            }
            // Inline copy of LeftKeyListener's behaviour: on left key-down it focuses the
            // SettingActivity list, then returns false so the box still receives the key.
            androidPlayerBox.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SettingActivity) PlayerOptionsFragment.this.getActivity()).requestListFocus();
                    }
                    return false;
                }
            });
            // Each click saves its own value first, then unchecks the other two, keeping at most
            // one box checked. A CheckBox toggles before onClick runs, so the clicked box is
            // checked again: clicking the checked box keeps it checked.
            androidPlayerBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // commit writes synchronously, so the choice is stored before the boxes
                    // change. The file and key must match the ones read above, or the saved choice
                    // is not restored.
                    SharedPreferences.Editor editor = PlayerOptionsFragment.this.getActivity().getSharedPreferences("liveplayerPreferences1", 0).edit();
                    editor.putString("liveappplayer1", "liveandroidplayer1");
                    editor.commit();
                    androidPlayerBox.setChecked(true);
                    if (exoPlayerBox.isChecked()) {
                        exoPlayerBox.setChecked(false);
                    }
                    if (vlcPlayerBox.isChecked()) {
                        vlcPlayerBox.setChecked(false);
                    }
                }
            });
            exoPlayerBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Same pattern as the Android box, storing the exo value instead.
                    SharedPreferences.Editor editor = PlayerOptionsFragment.this.getActivity().getSharedPreferences("liveplayerPreferences1", 0).edit();
                    editor.putString("liveappplayer1", "liveexoplayer1");
                    editor.commit();
                    exoPlayerBox.setChecked(true);
                    if (vlcPlayerBox.isChecked()) {
                        vlcPlayerBox.setChecked(false);
                    }
                    if (androidPlayerBox.isChecked()) {
                        androidPlayerBox.setChecked(false);
                    }
                }
            });
            vlcPlayerBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Same pattern again, storing the VLC value.
                    SharedPreferences.Editor editor = PlayerOptionsFragment.this.getActivity().getSharedPreferences("liveplayerPreferences1", 0).edit();
                    editor.putString("liveappplayer1", "livevlcplayer1");
                    editor.commit();
                    vlcPlayerBox.setChecked(true);
                    if (androidPlayerBox.isChecked()) {
                        androidPlayerBox.setChecked(false);
                    }
                    if (exoPlayerBox.isChecked()) {
                        exoPlayerBox.setChecked(false);
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return inflate;
    }
}
