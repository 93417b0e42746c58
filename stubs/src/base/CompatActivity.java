// Stand-in for the androidx AppCompatActivity: a framework Activity with its fragment manager
// (getHostFragmentManager).
package base;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class CompatActivity extends Activity {
    private FragmentManager fragments;

    public FragmentManager getHostFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }
}
