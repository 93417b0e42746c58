/*
 * Picks the TV, tablet or phone layout and binds two exclusive boxes to the contenttype key. The
 * runtime box stores loadonruntime, which is also the value used when nothing is stored, and the
 * all-in-one box stores loadallinone.
 */
package options;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvimex.kidopen.R;

import settings.SettingsPage;

/** Settings page for when content lists load, stored in sortContentPreferences under contenttype. */
public class ContentStrategyFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_content_strategy_tv, R.layout.fragment_content_strategy, R.layout.fragment_content_strategy_mobile);
        // The final 0 tells bindChoices to show no toast on a click.
        SettingsPage.bindChoices(this, inflate, "sortContentPreferences", "contenttype", "loadonruntime",
                new int[]{R.id.load_on_runtime_checkbox, R.id.load_all_in_one_checkbox},
                new String[]{"loadonruntime", "loadallinone"}, 0);
        return inflate;
    }
}
