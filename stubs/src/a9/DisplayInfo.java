// Stand-in for a minified helper: fills the metrics from the display and starts a log line.
package a9;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayInfo {
    private DisplayInfo() {
    }

    public static StringBuilder describe(Display display, DisplayMetrics metrics, String prefix) {
        display.getMetrics(metrics);
        return new StringBuilder(prefix);
    }
}
