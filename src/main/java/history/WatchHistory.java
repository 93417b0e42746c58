package history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Played and total time (milliseconds, as text) of each stream the player showed, by its name,
 * kept where Clear Data clears it.
 */
public class WatchHistory {
    public final SharedPreferences prefs;

    public WatchHistory(Context context) {
        prefs = context.getSharedPreferences("vodPreferences", Context.MODE_PRIVATE);
    }

    public void record(String id, String played, String total) {
        prefs.edit().putString("played:" + id, played).putString("total:" + id, total).commit();
    }

    public List<String> getStreamIds() {
        List<String> ids = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("total:")) {
                ids.add(key.substring(6));
            }
        }
        return ids;
    }

    public String getTotalTime(String id) {
        return prefs.getString("total:" + id, "0");
    }

    public String getPlayedTime(String id) {
        return prefs.getString("played:" + id, "0");
    }
}
