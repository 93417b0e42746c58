/*
 * Robolectric tests that drive the settings screen one page at a time: open(pos) starts a fresh
 * SettingActivity and clicks row pos of its list, then each test checks what that page shows, what
 * it stores in SharedPreferences and which intent it starts. Stored preferences outlive the
 * activity within a test, so a second open() sees what the first one saved. checkChoice covers
 * every page that is a set of mutually exclusive check boxes. boot() empties the queue of started
 * activities before it sends BOOT_COMPLETED, so only what the boot broadcast started is returned.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import settings.ParentalControlFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    /** Starts the settings screen and clicks the option at pos in its list. */
    private static SettingActivity open(int pos) {
        // Called before every start of the screen; its return value is not needed here.
        Harness.server();
        SettingActivity a = Harness.start(SettingActivity.class);
        // A real row view from the adapter is passed, with pos used both as the position and as
        // the id.
        a.settingsList.performItemClick(a.settingsList.getAdapter().getView(pos, null, a.settingsList), pos, pos);
        // Runs the work posted by the click so that the page is in place before the caller looks
        // up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * A null info leaves the device with no active network, which the page reports as "Not
     * connected".
     */
    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void networkPageSaysHowTheDeviceIsOnlineAndOpensTheSystemSettings() {
        // An active, connected network of TYPE_WIFI must be worded as "Online via Wi-Fi".
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SettingActivity a = open(0);
        assertEquals("Online via Wi-Fi", ((TextView) a.findViewById(R.id.network_status)).getText().toString());
        a.findViewById(R.id.network_settings_button).performClick();
        // Harness.next(a) gives the intent the button started, which must be the system's wireless
        // settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Harness.next(a).getAction());

        // A fresh screen is opened after each network change so that the page reads the new state
        // from the start.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        a = open(0);
        assertEquals("Online via Ethernet", ((TextView) a.findViewById(R.id.network_status)).getText().toString());

        setNetwork(null);
        a = open(0);
        assertEquals("Not connected", ((TextView) a.findViewById(R.id.network_status)).getText().toString());
    }

    @Test
    public void parentalPinIsSavedOnlyWhenBothAreFourMatchingDigits() {
        SettingActivity a = open(1);
        // The page is found by its fragment tag so that its fields can be set directly.
        ParentalControlFragment page = (ParentalControlFragment) a.getHostFragmentManager().F("FragmentParentalControl");
        // Three digits fail the length rule first, so the mismatch message is not reached.
        page.passwordEntry.setText("123");
        page.confirmEntry.setText("123");
        page.submitButton.performClick();
        assertEquals("The PIN must have 4 digits", Harness.toast());
        // Four digits each, but different, so only the matching rule fails.
        page.passwordEntry.setText("1234");
        page.confirmEntry.setText("4321");
        page.submitButton.performClick();
        assertEquals("The PINs do not match", Harness.toast());
        // The null default shows that neither failed try stored anything.
        assertNull(prefs("Preferences").getString("parental_pin", null));

        // With both entries "1234" every rule passes and the PIN is written under parental_pin.
        page.confirmEntry.setText("1234");
        page.submitButton.performClick();
        assertEquals("Parental PIN saved", Harness.toast());
        assertEquals("1234", prefs("Preferences").getString("parental_pin", null));
    }

    @Test
    public void frenchIsStoredAndEveryScreenIsInFrenchFromTheNextStart() {
        // Row 4 is the language page, and English is checked when nothing is stored yet.
        SettingActivity a = open(4);
        assertTrue(((CheckBox) a.findViewById(R.id.english_checkbox)).isChecked());
        a.findViewById(R.id.french_checkbox).performClick();
        assertEquals("fr", prefs("stblanguagepref").getString("language", null));
        assertEquals("Please restart your app to apply the changes", Harness.toast());

        // Screens started after "fr" is stored come up in French: the first list row, the French
        // box's own label, and strings read by two other activities.
        a = open(4);
        assertEquals("Réseau", a.options.get(0));
        assertEquals("Français", ((CheckBox) a.findViewById(R.id.french_checkbox)).getText().toString());
        assertTrue(((CheckBox) a.findViewById(R.id.french_checkbox)).isChecked());
        assertEquals("Activation de l'appareil", Harness.start(InstructionsActivity.class).getString(R.string.device_activation));
        assertEquals("TV en direct", Harness.start(HomeActivity.class).getString(R.string.home_live));
    }

    /** Clicks box `pick` of the page at pos: stored value, exclusive boxes, shown when reopened. */
    private static void checkChoice(int pos, String file, String key, int[] boxes, int pick, String value) {
        SettingActivity a = open(pos);
        assertTrue("default", ((CheckBox) a.findViewById(boxes[0])).isChecked());
        a.findViewById(boxes[pick]).performClick();
        assertEquals(value, prefs(file).getString(key, null));
        a = open(pos);
        for (int i = 0; i < boxes.length; i++) {
            // The message names the value and the box index, so a failure shows which box was
            // wrong.
            assertEquals(value + " box " + i, i == pick, ((CheckBox) a.findViewById(boxes[i])).isChecked());
        }
    }

    @Test
    public void vodPlayerContentStrategyAndLiveTvTypeAreStoredAndShownExclusively() {
        // Rows 9, 10 and 11 each store one string in their own preferences file, and each page has
        // its own box layout.
        checkChoice(9, "playerPreferences", "appplayer", new int[]{R.id.exo_player_checkbox, R.id.ijk_player_checkbox, R.id.vlc_player_checkbox}, 2, "vodvlcplayer");
        checkChoice(10, "sortContentPreferences", "contenttype", new int[]{R.id.load_on_runtime_checkbox, R.id.load_all_in_one_checkbox}, 1, "loadallinone");
        checkChoice(11, "LiveScreenPreferences", "livetvtype", new int[]{R.id.live_list_checkbox, R.id.live_grid_checkbox}, 1, "livetvgrid");
    }

    /** Sends BOOT_COMPLETED and returns the activity started for it, or null. */
    private static Intent boot() {
        // The loop body is empty because getNextStartedActivity removes each intent it returns, so
        // the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the settings screen started
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to its receivers before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void autoBootStartsTheAppAfterBootOnlyWhenOn() {
        checkChoice(12, "StbHwPreferences", "autoboot", new int[]{R.id.auto_boot_no_checkbox, R.id.auto_boot_yes_checkbox}, 1, "yes");
        Intent started = boot();
        // The receiver must start HomeActivity with FLAG_ACTIVITY_NEW_TASK set, tested bit by bit
        // with a mask.
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        SettingActivity a = open(12);
        // Clicking "no" unchecks "yes", and after that a boot starts nothing, so boot() returns
        // null.
        a.findViewById(R.id.auto_boot_no_checkbox).performClick();
        assertFalse(((CheckBox) a.findViewById(R.id.auto_boot_yes_checkbox)).isChecked());
        assertNull(boot());
    }

    @Test
    public void moreOptionsOpensDeviceActivation() {
        // Row 13 holds the button that leads to device activation.
        SettingActivity a = open(13);
        a.findViewById(R.id.device_activation_button).performClick();
        assertEquals(InstructionsActivity.class.getName(), Harness.next(a).getComponent().getClassName());
    }

    @Test
    public void dpadLeftInAPageGivesFocusBackToTheList() {
        // Row 9's first check box has focus, and DPAD_LEFT must hand focus back to the list.
        SettingActivity a = open(9);
        CheckBox first = (CheckBox) a.findViewById(R.id.exo_player_checkbox);
        first.requestFocus();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(a.settingsList.isFocused());
    }
}
