package db;

import android.content.Context;

// SKELETON (issue 7)
public class DatabaseHelper {
    public DatabaseHelper(Context context) {
    }
}
