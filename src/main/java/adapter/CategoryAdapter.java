package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// SKELETON (issue 7)
public class CategoryAdapter extends ArrayAdapter<String> {
    public CategoryAdapter(Context context, List<String> names, String type) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
