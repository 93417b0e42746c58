/*
 * Runs the activation screen under Robolectric against the local server that Harness.server
 * starts, whose base address it returns. Each test fakes the Wi-Fi MAC through the shadow
 * WifiManager, starts InstructionsActivity and waits until the device key view holds text; a key
 * and a refusal both fill it. The checks cover the shown MAC, what lands in loginauthprefs and in
 * the static AppConfig fields, the fallback when the configured base does not answer, and the
 * Intent that OK sends.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import app.listeners.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /** Opens the screen on a device whose Wi-Fi MAC is the given one; waits for the answer. */
    private static InstructionsActivity open(String mac) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        InstructionsActivity activity = Harness.start(InstructionsActivity.class);
        // Waiting on the key view rather than on saved data lets the refusal cases finish too,
        // since they save nothing.
        Harness.waitFor(() -> activity.deviceKeyView.length() > 0);
        return activity;
    }

    private static String key(InstructionsActivity activity) {
        return activity.deviceKeyView.getText().toString();
    }

    private static SharedPreferences saved(InstructionsActivity activity) {
        return activity.getSharedPreferences("loginauthprefs", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheMacAddressOnPhoneAndTablet() {
        Harness.server();
        InstructionsActivity phone = open("aa:bb:cc:dd:ee:ff");
        // The MAC was given in lower case, so this checks that the screen upper-cases it.
        assertEquals("AA:BB:CC:DD:EE:FF", phone.deviceIdView.getText().toString());
        // The sw600dp qualifier makes the tablet resources apply to activities started afterwards,
        // and the screen reports this through isTablet.
        RuntimeEnvironment.setQualifiers("sw600dp");
        InstructionsActivity tablet = open("aa:bb:cc:dd:ee:ff");
        assertTrue(tablet.isTablet);
        assertEquals("AA:BB:CC:DD:EE:FF", tablet.deviceIdView.getText().toString());
    }

    @Test
    public void knownDeviceShowsItsKeyAndSavesThePlaylist() {
        String base = Harness.server();
        // AppConfig fields are static and outlive a test, so the user name is cleared first to
        // prove that the activation itself writes "kid".
        AppConfig.userName = "";
        InstructionsActivity activity = open("AA:BB:CC:DD:EE:FF");
        assertEquals("KID-1234", key(activity));
        assertSaved(activity, base);
    }

    private static void assertSaved(InstructionsActivity activity, String base) {
        SharedPreferences prefs = saved(activity);
        assertEquals(base, prefs.getString("url", null));
        assertEquals("kid", prefs.getString("username", null));
        assertEquals("kid123", prefs.getString("password", null));
        assertEquals(base, prefs.getString("backup_url", null));
        assertEquals(base, AppConfig.streamUrl);
        assertEquals("kid", AppConfig.userName);
        assertEquals("kid123", AppConfig.password);
        assertEquals(base, AppConfig.backupUrl);
    }

    @Test
    public void refusalOrKeyWithoutPlaylistSavesNothing() {
        Harness.server();
        // A non-empty name that must still be there at the end shows that neither case touches
        // AppConfig.
        AppConfig.userName = "nobody";
        InstructionsActivity unknown = open("12:34:56:78:9A:BC");
        assertEquals("Device not registered", key(unknown));
        assertTrue(saved(unknown).getAll().isEmpty());
        InstructionsActivity noPlaylist = open("11:22:33:44:55:66");
        assertEquals("KID-5678", key(noPlaylist));
        assertTrue(saved(noPlaylist).getAll().isEmpty());
        assertEquals("nobody", AppConfig.userName);
    }

    @Test
    public void silentServiceFallsBackThroughTheDomainLookup() {
        String base = Harness.server();
        // Nothing answers on this loopback port, so the first call fails and the key and playlist
        // can only come through the domain lookup.
        AppConfig.baseUrl = "http://127.0.0.1:9";
        AppConfig.userName = "";
        InstructionsActivity activity = open("AA:BB:CC:DD:EE:FF");
        assertEquals("KID-1234", key(activity));
        assertSaved(activity, base);
    }

    @Test
    public void okOpensHomeInAFreshTask() {
        Harness.server();
        InstructionsActivity activity = open("AA:BB:CC:DD:EE:FF");
        activity.okButton.performClick();
        Intent next = Harness.next(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yes", next.getStringExtra("playlist"));
        // assertEquals compares the whole flag set, so any extra flag on the Intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
