// Stand-in for the androidx AppCompatActivity: a framework Activity with its fragment manager
// (getHostFragmentManager), to which it hands permission results for its fragments.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getHostFragmentManager().deliver(requestCode, permissions, grantResults);
    }
}
