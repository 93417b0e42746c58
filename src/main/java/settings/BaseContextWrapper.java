package settings;

import android.content.Context;

// SKELETON (issue 5)
public final class BaseContextWrapper {
    public static Context wrap(Context context) {
        return app.ContextHelper.wrap(context);
    }
}
