package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// SKELETON (issue 5)
public class TvSettingsAdapter extends ArrayAdapter<String> {
    public TvSettingsAdapter(Context context, List<String> options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }
}
