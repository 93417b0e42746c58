package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The categories that the user has hidden, as (type, name) rows; type is "live", "vod" or
 * "series". The live, movies and series screens leave hidden categories out.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "HiddenCategories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hidden_categories (type TEXT NOT NULL, name TEXT NOT NULL, PRIMARY KEY (type, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isHidden(String type, String name) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT 1 FROM hidden_categories WHERE type = ? AND name = ?", new String[]{type, name})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Hides a shown category or shows a hidden one; returns whether it is hidden now.
     */
    public boolean toggle(String type, String name) {
        SQLiteDatabase db = getWritableDatabase();
        if (isHidden(type, name)) {
            db.delete("hidden_categories", "type = ? AND name = ?", new String[]{type, name});
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        db.insert("hidden_categories", null, values);
        return true;
    }
}
