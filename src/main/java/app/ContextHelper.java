package app;

import android.content.Context;

// SKELETON (issue 5): applies the chosen app language.
public final class ContextHelper {
    public static Context wrap(Context context) {
        return context;
    }
}
