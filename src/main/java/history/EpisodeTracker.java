package history;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last watched season and episode of each series, by series name, kept where Clear Data
 * clears it.
 */
public class EpisodeTracker {
    public final SharedPreferences prefs;

    public EpisodeTracker(Context context) {
        prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    public void record(String series, int season, int episode) {
        prefs.edit().putString(series + "_season", String.valueOf(season))
                .putString(series + "_episode", String.valueOf(episode)).commit();
    }

    public String getSeasonNumber(String series) {
        return prefs.getString(series + "_season", null);
    }

    public String getEpisodeNumber(String series) {
        return prefs.getString(series + "_episode", null);
    }
}
