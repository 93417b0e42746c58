package app;

import android.content.Context;

import java.util.LinkedHashSet;

import app.listeners.DeviceIdUtil;

/**
 * The device's MAC addresses as "AA:BB:CC:DD:EE:FF": the Wi-Fi one first, then those of the
 * network interfaces, without duplicates or empties.
 */
public final class DeviceInfo {
    public static String[] getMacAddresses(Context context) {
        LinkedHashSet<String> addresses = new LinkedHashSet<>();
        try {
            String wifi = DeviceIdUtil.getMacId(context);
            // Android 6 and later give every app the same 02:00:00:00:00:00 here: it names no device.
            if (wifi != null && !wifi.isEmpty() && !wifi.equals("02:00:00:00:00:00")) {
                addresses.add(wifi.toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addresses.addAll(DeviceIdUtil.interfaceMacs());
        return addresses.toArray(new String[0]);
    }
}
