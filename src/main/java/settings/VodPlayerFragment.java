/*
 * Picks the TV, tablet or phone layout and binds three exclusive boxes to the appplayer key,
 * storing vodexoplayer, vodijkplayer or vodvlcplayer by box index. vodexoplayer is checked when
 * nothing is stored, and a click saves the choice at once without a toast.
 */
package settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvimex.kidopen.R;

/** Settings page for the VOD player, stored in playerPreferences under appplayer. */
public class VodPlayerFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_vod_player_options_tv, R.layout.fragment_vod_player_options, R.layout.fragment_vod_player_options_mobile);
        SettingsPage.bindChoices(this, inflate, "playerPreferences", "appplayer", "vodexoplayer",
                new int[]{R.id.exo_player_checkbox, R.id.ijk_player_checkbox, R.id.vlc_player_checkbox},
                new String[]{"vodexoplayer", "vodijkplayer", "vodvlcplayer"}, 0);
        return inflate;
    }
}
