package app.listeners;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The two MAC readings shown by the settings pages. */
public final class DeviceIdUtil {
    /** The Wi-Fi MAC address. */
    public static String getMacId(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /** The MAC of the first network interface that has one, as "AA:BB:..", or null. */
    public static String getAltMacId() {
        List<String> macs = interfaceMacs();
        return macs.isEmpty() ? null : macs.get(0);
    }

    /** The MACs of the network interfaces that have one, as "AA:BB:..". */
    public static List<String> interfaceMacs() {
        List<String> macs = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    text.append(String.format("%02X", b));
                }
                macs.add(text.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macs;
    }
}
