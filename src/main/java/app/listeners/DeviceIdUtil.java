package app.listeners;

import android.content.Context;

// SKELETON (issue 5)
public final class DeviceIdUtil {
    public static String getMacId(Context context) {
        return null;
    }

    public static String getAltMacId() {
        return null;
    }
}
