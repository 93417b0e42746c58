/*
 * The settings list with one text row per option, built exactly as TvSettingsAdapter builds it.
 */
package adapters;

import android.content.Context;

import java.util.List;

public class MobileSettingsAdapter extends TvSettingsAdapter {
    public MobileSettingsAdapter(Context context, List<String> options) {
        super(context, options);
    }
}
