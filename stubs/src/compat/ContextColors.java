// Stand-in for the readable ContextCompat colour call: delegates to y.a_2.b.
package compat;

import android.content.Context;

public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorId) {
        return y.a_2.b(context, colorId);
    }
}
