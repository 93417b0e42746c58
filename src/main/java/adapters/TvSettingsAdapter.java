package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evvimex.kidopen.R;

import java.util.List;

/** The settings list: one row per option, showing its text. The tablet and phone lists are its subtypes. */
public class TvSettingsAdapter extends ArrayAdapter<String> {
    public TvSettingsAdapter(Context context, List<String> options) {
        super(context, R.layout.settings_list_item, options);
    }
}
