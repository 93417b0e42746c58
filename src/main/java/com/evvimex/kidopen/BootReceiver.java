package com.evvimex.kidopen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// SKELETON (issue 5)
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
