/*
 * Picks the TV, tablet or phone layout and binds the yes and no boxes to the autoboot key. When
 * nothing is stored, no is checked, and a click saves the choice at once without a toast.
 */
package options;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvimex.kidopen.R;

import settings.SettingsPage;

/** Settings page for starting the app with the device (see BootReceiver), stored in StbHwPreferences under autoboot. */
public class AutoBootFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_auto_boot_tv, R.layout.fragment_auto_boot, R.layout.fragment_auto_boot_mobile);
        // ids and values pair by index, so box 0 stores yes and box 1 stores no.
        SettingsPage.bindChoices(this, inflate, "StbHwPreferences", "autoboot", "no",
                new int[]{R.id.auto_boot_yes_checkbox, R.id.auto_boot_no_checkbox},
                new String[]{"yes", "no"}, 0);
        return inflate;
    }
}
