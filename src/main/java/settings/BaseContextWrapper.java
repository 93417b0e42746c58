package settings;

import android.content.Context;

/** The app language for SettingActivity: the same as app.ContextHelper. */
public final class BaseContextWrapper {
    public static Context wrap(Context context) {
        return app.ContextHelper.wrap(context);
    }
}
