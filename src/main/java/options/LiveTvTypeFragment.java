/*
 * Picks the TV, tablet or phone layout and binds the list and grid boxes to the livetvtype key.
 * livetvlist is checked when nothing is stored, and a click saves the choice at once with no
 * toast.
 */
package options;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvimex.kidopen.R;

import settings.SettingsPage;

/** Settings page for the live TV screen style, stored in LiveScreenPreferences under livetvtype. */
public class LiveTvTypeFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_live_tv_type_tv, R.layout.fragment_live_tv_type, R.layout.fragment_live_tv_type_mobile);
        // The box order must follow the value order: list first, grid second.
        SettingsPage.bindChoices(this, inflate, "LiveScreenPreferences", "livetvtype", "livetvlist",
                new int[]{R.id.live_list_checkbox, R.id.live_grid_checkbox},
                new String[]{"livetvlist", "livetvgrid"}, 0);
        return inflate;
    }
}
