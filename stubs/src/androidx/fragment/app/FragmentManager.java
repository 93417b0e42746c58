// Stand-in for the readable androidx FragmentManager: the same manager as y_2, with F(tag) =
// find a fragment by tag.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public class FragmentManager extends y_2 {
    public FragmentManager(Activity activity) {
        super(activity);
    }

    public Fragment F(String tag) {
        return p.getFragmentManager().findFragmentByTag(tag);
    }
}
