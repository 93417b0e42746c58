// Stand-in for the minified androidx fragment host: v() tells whether the activity should show a
// rationale for the permissions its fragment manager asked for last.
package androidx.fragment.app;

public class v_2 {
    private final m fragment;

    public v_2(m fragment) {
        this.fragment = fragment;
    }

    public boolean v() {
        y_2 manager = fragment.o();
        for (String permission : manager.lastRequested) {
            if (manager.p.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
