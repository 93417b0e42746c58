/*
 * Picks the TV, tablet or phone layout and binds the English and French boxes to the language key,
 * with English checked when nothing is stored. Each click, even on the box already checked, saves
 * the code and shows the restart toast, because the current screens keep their old language.
 */
package options;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvimex.kidopen.R;

import settings.SettingsPage;

/** Settings page for the app language, stored in stblanguagepref under language; app.ContextHelper applies it from the next start. */
public class LanguageOptionsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_language_options_tv, R.layout.fragment_language_options, R.layout.fragment_language_options_mobile);
        SettingsPage.bindChoices(this, inflate, "stblanguagepref", "language", "en",
                new int[]{R.id.english_checkbox, R.id.french_checkbox},
                new String[]{"en", "fr"}, R.string.please_restart_your_app_to_apply_changes);
        return inflate;
    }
}
