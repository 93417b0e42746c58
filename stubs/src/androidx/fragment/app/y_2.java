// Stand-in for the minified androidx FragmentManager's permission plumbing: x launches a
// permission request from the host activity p, y queues which fragment (k_2: id, request code)
// waits for the answer, and deliver hands the activity's result to that fragment's H.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayDeque;

public class y_2 {
    public static final int PERMISSION_REQUEST = 0x0F01;
    public final Activity p;
    public final Launcher x = new Launcher();
    public final ArrayDeque<k_2> y = new ArrayDeque<>();
    String[] lastRequested = new String[0];

    public y_2(Activity activity) {
        this.p = activity;
    }

    public final class Launcher {
        public void a(String[] permissions) {
            lastRequested = permissions;
            p.requestPermissions(permissions, PERMISSION_REQUEST);
        }
    }

    public static final class k_2 {
        public final String a;
        public final int b;

        public k_2(String who, int requestCode) {
            this.a = who;
            this.b = requestCode;
        }
    }

    public final void deliver(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST || y.isEmpty()) {
            return;
        }
        k_2 pending = y.pollFirst();
        for (Fragment fragment : p.getFragmentManager().getFragments()) {
            if (fragment instanceof m && pending.a.equals(((m) fragment).h)) {
                ((m) fragment).H(pending.b, permissions, grantResults);
            }
        }
    }
}
