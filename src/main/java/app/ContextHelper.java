/*
 * Builds a context whose resources follow the saved language code, which defaults to "en"; the
 * activities pass their base context through wrap in attachBaseContext.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies the app language chosen in the settings ("stblanguagepref"/"language"). */
public final class ContextHelper {
    public static Context wrap(Context context) {
        Locale locale = new Locale(context.getSharedPreferences("stblanguagepref", Context.MODE_PRIVATE).getString("language", "en"));
        // Copying the current configuration keeps every other setting and changes only the locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
