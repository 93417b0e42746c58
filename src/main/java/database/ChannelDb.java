package database;

import android.content.Context;

// SKELETON (issue 5)
public class ChannelDb {
    public Context context;

    public ChannelDb(Context context) {
        this.context = context;
    }
}
