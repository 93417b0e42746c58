package com.evvimex.kidopen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Starts the app when the device has started, if auto boot is on ("StbHwPreferences"/"autoboot"). */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && "yes".equals(context.getSharedPreferences("StbHwPreferences", Context.MODE_PRIVATE).getString("autoboot", "no"))) {
            context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
