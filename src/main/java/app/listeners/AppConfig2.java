package app.listeners;

/**
 * Settings that the device-activation screen and the movie parser share: the scheme prefixed to
 * relative poster paths, and the device MAC address escaped for URLs.
 */
public final class AppConfig2 {
    public static String scheme = "http";
    public static String encodedMacAddress = "";

    public static void setEncodedMacAddress(String macAddress) {
        encodedMacAddress = macAddress;
    }
}
