// Stand-in for the androidx fragment transaction: d(container, fragment, tag) replaces the page in
// the container, f() commits.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.fragments.beginTransaction();
    }

    public BackStackRecord d(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public int f() {
        return transaction.commit();
    }
}
