package app;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The device's MAC addresses as "AA:BB:CC:DD:EE:FF": the Wi-Fi one first, then those of the
 * network interfaces, without duplicates or empties.
 */
public final class DeviceInfo {
    public static String[] getMacAddresses(Context context) {
        LinkedHashSet<String> addresses = new LinkedHashSet<>();
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // Android 6 and later give every app the same 02:00:00:00:00:00 here: it names no device.
            if (info != null && info.getMacAddress() != null && !info.getMacAddress().isEmpty()
                    && !info.getMacAddress().equals("02:00:00:00:00:00")) {
                addresses.add(info.getMacAddress().toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                addresses.add(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses.toArray(new String[0]);
    }
}
