package app;

import android.content.Context;

// SKELETON (issue 6)
public final class DeviceInfo {
    public static String[] getMacAddresses(Context context) {
        return new String[0];
    }
}
