/*
 * Lists category names for the category manager, each row showing the name and whether
 * DatabaseHelper reports it hidden for this adapter's type. The state is read from the database on
 * every bind, so a notifyDataSetChanged after a toggle is enough to show the new state.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvimex.kidopen.R;

import db.DatabaseHelper;

import java.util.List;

/**
 * One row per category name of the given type ("live", "vod" or "series"), showing whether the
 * category is hidden.
 */
public class CategoryAdapter extends ArrayAdapter<String> {
    public final String type;
    public final DatabaseHelper dbHelper;

    public CategoryAdapter(Context context, List<String> names, String type) {
        super(context, R.layout.manage_cat_row_item, names);
        this.type = type;
        this.dbHelper = new DatabaseHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; otherwise it inflates a fresh row
        // without attaching it, because the list adds the row itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.manage_cat_row_item, parent, false);
        String name = getItem(position);
        ((TextView) row.findViewById(R.id.category_name)).setText(name);
        ((TextView) row.findViewById(R.id.category_state)).setText(dbHelper.isHidden(type, name) ? R.string.manage_cat_hidden : R.string.manage_cat_shown);
        return row;
    }
}
