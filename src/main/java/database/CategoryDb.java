package database;

import android.content.Context;

// SKELETON (issue 5)
public class CategoryDb {
    public Context context;

    public CategoryDb(Context context) {
        this.context = context;
    }
}
