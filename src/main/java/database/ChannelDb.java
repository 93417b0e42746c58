/*
 * Opening this helper only creates an empty database file under that name at version 1, because
 * onCreate adds no tables and onUpgrade changes nothing.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database "LiveTvChannelsDB11"; ClearCacheFragment deletes it by name through context. */
public class ChannelDb extends SQLiteOpenHelper {
    public Context context;

    public ChannelDb(Context context) {
        super(context, "LiveTvChannelsDB11", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
