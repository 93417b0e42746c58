// Stand-in for the readable androidx FragmentManager, on top of the activity's framework fragment
// manager: F(tag) = find a fragment by tag.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public class FragmentManager {
    final android.app.FragmentManager fragments;

    public FragmentManager(Activity activity) {
        this.fragments = activity.getFragmentManager();
    }

    public Fragment F(String tag) {
        return fragments.findFragmentByTag(tag);
    }
}
