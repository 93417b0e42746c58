/*
 * The settings list with one text row per option, built exactly as TvSettingsAdapter builds it.
 */
package adapters;

import android.content.Context;

import java.util.List;

public class TabletSettingsAdapter extends TvSettingsAdapter {
    public TabletSettingsAdapter(Context context, List<String> options) {
        super(context, options);
    }
}
