/*
 * Holds process-wide settings and session values as public static fields that any code may read or
 * overwrite. Their defaults are assigned once, in the static initializer, when the class is first
 * used. The login response handler replaces serverUrl and timezone from the server block. After a
 * good login it also replaces savedUserName, expiryText and daysLeft; until then the empty-string
 * and zero defaults stand. No field is guarded by a lock, so writes from different threads carry
 * no ordering between them.
 */
package app.listeners;

public final class AppConfig {
    public static String token;
    public static String apiPathOverride;
    public static int unsetCode;
    public static String streamUrl;
    public static String appVersion;
    public static int codeOne;
    public static int codeTwo;
    public static String expiryText;
    public static String savedUserName;
    /**
     * Whole days from today to the account expiry, as set by the login handler. It stays 0 when
     * the expiry is unlimited or cannot be parsed, and turns negative once the date has passed.
     */
    public static long daysLeft;
    public static String timeCode;
    public static String timezone;
    public static String serverUrl;
    public static String password;
    public static String epgUrl;
    public static String userName;
    public static String accountName;
    public static String accountSecret;
    public static String apiPathStd;
    public static String apiPathAlt;
    public static String apiPathBackup;
    public static String apiPathFallback;
    public static int redirectCode;
    public static int pingTimeout;
    public static String baseUrl;
    public static String playlistInfoPath;
    public static String platformName;
    public static String emptyValue;
    public static String scrambledKey;
    public static String contactDetailUrl;
    public static String apkVersionUrl;
    public static String domainUrl;
    public static String updateRequestUrl;
    public static String emptyText;
    // The backup panel address that comes with the playlist; the login retries on it.
    public static String backupUrl;
    public static String publicIpUrl;
    public static String weatherUrl;
    // The scheme prefixed to relative poster paths, and the device MAC address escaped for URLs.
    public static String scheme = "http";
    public static String encodedMacAddress = "";

    /**
     * Stores the argument exactly as given, with no escaping or null check, so the caller must
     * pass the value in its final form.
     */
    public static void setEncodedMacAddress(String macAddress) {
        encodedMacAddress = macAddress;
    }

    static {
        Integer.parseInt("DA", 16);
        unsetCode = -1;
        streamUrl = null;
        appVersion = "1.0";
        codeOne = Integer.parseInt("1D", 16);
        codeTwo = 168;
        expiryText = "";
        savedUserName = "";
        daysLeft = 0L;
        timeCode = "0000";
        // This default zone stays in use until a login response supplies the server's timezone.
        timezone = "Europe/Luxembourg";
        serverUrl = "";
        password = "";
        epgUrl = "";
        userName = "";
        accountName = "";
        accountSecret = "";
        apiPathStd = "/player_api.php";
        apiPathAlt = "/player_api.php";
        apiPathBackup = "/player_api.php";
        apiPathFallback = "/player_api.php";
        redirectCode = 301;
        Integer.parseInt("70", 16);
        pingTimeout = Integer.parseInt("73", 16);
        Integer.parseInt("40", 16);
        Integer.parseInt("46", 16);
        baseUrl = "https://player.example";
        playlistInfoPath = "/api/playlist_information";
        platformName = "android";
        emptyValue = "";
        scrambledKey = "YOUR_SECRET_KEY";
        contactDetailUrl = "https://api.example/api/media/contact_detail";
        apkVersionUrl = "https://api.example/api/media/apk/version/";
        domainUrl = "https://api.example/api/media/domain_Url";
        updateRequestUrl = "http://update.example/iptv/update/updaterequest/";
        emptyText = "";
        backupUrl = "";
        publicIpUrl = "http://checkip.amazonaws.com";
        weatherUrl = "https://weather.example/data/2.5/weather?q=";
    }
}
