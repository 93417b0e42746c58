/*
 * Robolectric tests of SettingActivity as a whole: the default page, the list adapter picked for
 * phone, tablet and TV screens, the page swap from both a click and a selection, D-pad focus
 * moving between list and page, the update check with its download and install-permission
 * requests, stored choices, app info, clearing all data, and the server-given background. open()
 * sets the activity field, which page(), click() and select() read, so each test calls open()
 * before them. The page shown is always whatever fragment sits in settings_frame_container at the
 * time.
 */
package com.evvimex.kidopen;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.time.Duration;

import adapters.MobileSettingsAdapter;
import adapters.TabletSettingsAdapter;
import adapters.TvSettingsAdapter;
import app.listeners.AppConfig;
import app.listeners.AppInfoFragment;
import app.listeners.ClearCacheFragment;
import app.listeners.FragmentUpdate;
import app.listeners.HideCategoryFragment;
import app.listeners.MainScreenSettingsFragment;
import app.listeners.PlayerOptionsFragment;
import app.listeners.SettingResponseListener;
import app.listeners.SettingsFragment;
import database.CategoryDb;
import database.ChannelDb;
import history.EpisodeTracker;
import history.WatchHistory;
import options.AutoBootFragment;
import options.ContentStrategyFragment;
import options.LanguageOptionsFragment;
import options.LiveTvTypeFragment;
import options.MoreOptionsFragment;
import settings.NetworkFragment;
import settings.ParentalControlFragment;
import settings.VodPlayerFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set only by open(); the helpers below fail with a null pointer if used before it.
     */
    private SettingActivity activity;

    private SettingActivity open() {
        Harness.server();
        return activity = Harness.start(SettingActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        return activity.getFragmentManager().findFragmentById(R.id.settings_frame_container);
    }

    /** Clicks the option as the user does and returns the page shown. */
    private Fragment click(int position) {
        // A null row view is passed, since the list reacts to the position and id alone.
        activity.settingsList.performItemClick(null, position, position);
        idle();
        return page();
    }

    private Fragment select(int position) {
        // Only moves the selection, without a click; the tests show that this alone also swaps the
        // page.
        activity.settingsList.setSelection(position);
        idle();
        return page();
    }

    private static String text(Fragment page, int id) {
        // The view is looked up inside the page's own view, not in the activity's whole tree.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void key(View view, int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** The Wi-Fi MAC on the first line, the first interface's MAC (or none) on the second. */
    private void assertMacs(Fragment page) {
        assertEquals("AA:BB:CC:DD:EE:FF", text(page, R.id.app_mac1));
        String alt = text(page, R.id.app_mac2);
        assertTrue(alt, alt.matches("([0-9A-F]{2}:)+[0-9A-F]{2}") || alt.equals(activity.getString(R.string.no_macid_available)));
    }

    private void wifiMac() {
        // The MAC is set on the WifiManager reached through the activity's application context, so
        // this must run after open().
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("AA:BB:CC:DD:EE:FF");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void opensOnNetworkAndShowsEachOptionsPage() {
        open();
        assertTrue(page() instanceof NetworkFragment);
        assertEquals(MobileSettingsAdapter.class, activity.settingsList.getAdapter().getClass());
        // Indexed by list position: pages[i] is the fragment class that row i must show.
        Class<?>[] pages = {NetworkFragment.class, ParentalControlFragment.class, FragmentUpdate.class,
                MainScreenSettingsFragment.class, LanguageOptionsFragment.class, AppInfoFragment.class,
                ClearCacheFragment.class, HideCategoryFragment.class, PlayerOptionsFragment.class,
                VodPlayerFragment.class, ContentStrategyFragment.class, LiveTvTypeFragment.class,
                AutoBootFragment.class, MoreOptionsFragment.class, SettingsFragment.class};
        // Every row must have a page, so the count must match the 15 classes above.
        assertEquals(15, activity.settingsList.getAdapter().getCount());
        View row = activity.settingsList.getAdapter().getView(0, null, activity.settingsList);
        assertEquals(activity.getString(R.string.set_network), ((TextView) row).getText().toString());
        // Going from 14 down to 0 makes every click a change of page, and currentOptionView must
        // then show that row's item text.
        for (int i = 14; i >= 0; i--) {
            assertEquals(pages[i], click(i).getClass());
            assertEquals(activity.settingsList.getAdapter().getItem(i), activity.currentOptionView.getText().toString());
        }
        // Row 5 is selected first, so selecting row 3 is a move from one row to another, and it
        // must show the main screen page and its title.
        select(5);
        assertTrue(select(3) instanceof MainScreenSettingsFragment);
        assertEquals(activity.getString(R.string.set_main_screen_options), activity.currentOptionView.getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletListsTheOptionsWithItsAdapter() {
        assertEquals(TabletSettingsAdapter.class, open().settingsList.getAdapter().getClass());
    }

    @Test
    @Config(qualifiers = "tvdpi")
    public void tvListsTheOptionsWithItsAdapter() {
        assertEquals(TvSettingsAdapter.class, open().settingsList.getAdapter().getClass());
    }

    @Test
    public void dpadRightEntersParentalClearAndManagePagesAndLeftReturns() {
        open();
        // Moving through row 5 first makes row 6 a selection change, so its page is shown before
        // the keys are sent.
        select(5);
        ClearCacheFragment clear = (ClearCacheFragment) select(6);
        // DPAD_RIGHT on the list must focus the page's first control: the clear button here, then
        // the manage button, then the PIN entry.
        key(activity.settingsList, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(clear.clearButton.isFocused());
        key(clear.clearButton, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.settingsList.isFocused());
        HideCategoryFragment hide = (HideCategoryFragment) select(7);
        key(activity.settingsList, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(hide.manageButton.isFocused());
        ParentalControlFragment pin = (ParentalControlFragment) select(1);
        key(activity.settingsList, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(pin.passwordEntry.isFocused());
    }

    @Test
    public void updatePageChecksTheServerAndInstallsTheDownload() {
        open();
        ShadowActivity shadow = shadowOf(activity);
        // the user declines the storage request made on opening
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // With this request URL the check must end with no_update_available and the update button
        // left hidden.
        AppConfig.updateRequestUrl = Harness.server() + "/iptv/update/updaterequest/1.1?from=";
        FragmentUpdate latest = (FragmentUpdate) click(2);
        String none = activity.getString(R.string.no_update_available);
        // The answer comes asynchronously, so the test polls for the text instead of idling once.
        Harness.waitFor(() -> text(latest, R.id.update_checking_text).equals(none));
        assertEquals(View.GONE, latest.updateButton.getVisibility());

        Harness.server();
        wifiMac();
        FragmentUpdate update = (FragmentUpdate) click(2);
        // The version line is the application_version label followed directly by "1.0".
        assertEquals(activity.getString(R.string.application_version) + "1.0", text(update, R.id.appversioninfo));
        assertMacs(update);
        // This time the check must offer an update, and the loading layout must be gone once the
        // button shows.
        Harness.waitFor(() -> update.updateButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, update.loadingLayout.getVisibility());

        update.updateButton.performClick();
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // A runtime permission request arrives as an activity-for-result with request code 4123,
        // and its names extra lists the permissions asked for.
        assertEquals(4123, asked.requestCode);
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.intent.getStringArrayExtra(names)[0]);
        // The grant is made on the application before the result comes back, so that a later check
        // of the permission also passes.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The result carries the names and a matching grant array, in the same order, as the
        // system's permission dialog returns them.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(names, new String[] {WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        // Once the download ends, the unknown-sources request is started, so waiting for a queued
        // request marks the end of the download.
        Harness.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // The 4096-byte file must land in the app's cache dir under download/app.apk, not in
        // external storage.
        assertEquals(4096, new File(activity.getCacheDir(), "download/app.apk").length());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/app.apk").exists());
        ShadowActivity.IntentForResult unknownSources = shadow.getNextStartedActivityForResult();
        // Request code 79 is used to ask for permission to install from unknown sources.
        assertEquals(79, unknownSources.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.intent.getAction());
        // coming back without allowing installs is told, not asked again
        shadow.receiveResult(unknownSources.intent, Activity.RESULT_CANCELED, null);
        // Both the cancelled result and a direct call with code 79 must lead to a toast and to no
        // new request.
        activity.onActivityResult(79, Activity.RESULT_CANCELED, null);
        assertNull(shadow.peekNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.oops_you_denied_permission), Harness.toast());

        // Once installs may be requested, an OK result must start ACTION_VIEW on the provider's
        // content URI for download/app.apk.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadow.receiveResult(unknownSources.intent, Activity.RESULT_OK, null);
        Intent install = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.evvimex.kidopen.provider/download/app.apk", install.getData().toString());
    }

    @Test
    public void mainScreenAndLivePlayerChoicesAreStoredAndExclusive() {
        open();
        Fragment main = click(3);
        // The italic choice is stored as "stbmainscreenitalic", unchecks grid, and asks for a
        // restart by toast.
        main.getView().findViewById(R.id.italic_checkbox).performClick();
        assertEquals("stbmainscreenitalic", activity.getSharedPreferences("MainScreenPreferences", 0).getString("stbmainscreen", null));
        assertFalse(((CheckBox) main.getView().findViewById(R.id.grid_checkbox)).isChecked());
        assertEquals(activity.getString(R.string.please_restart_your_app_to_apply_changes), Harness.toast());
        main.getView().findViewById(R.id.grid_checkbox).performClick();
        assertEquals("stbmainscreengrid", activity.getSharedPreferences("MainScreenPreferences", 0).getString("stbmainscreen", null));
        // Clicking the checked grid box again keeps it checked, so the page never has no box
        // checked.
        main.getView().findViewById(R.id.grid_checkbox).performClick();
        assertTrue(((CheckBox) main.getView().findViewById(R.id.grid_checkbox)).isChecked());

        // Row 8 holds the live player choice, with exo checked by default; a vlc click stores
        // "livevlcplayer1" and clears the other boxes.
        Fragment player = click(8);
        CheckBox exo = player.getView().findViewById(R.id.exo_player_checkbox);
        assertTrue(exo.isChecked());
        CheckBox vlc = player.getView().findViewById(R.id.vlc_player_checkbox);
        vlc.performClick();
        assertEquals("livevlcplayer1", activity.getSharedPreferences("liveplayerPreferences1", 0).getString("liveappplayer1", null));
        assertFalse(exo.isChecked());
        // As on the main screen page, a second click on the chosen box does not uncheck it.
        vlc.performClick();
        assertTrue(vlc.isChecked());
        assertFalse(((CheckBox) player.getView().findViewById(R.id.android_player_checkbox)).isChecked());
    }

    @Test
    public void appInfoShowsVersionExpiryAndMacs() {
        // Set before open() so that the page shows this text in the expiry field.
        AppConfig.expiryText = "Unlimited";
        open();
        wifiMac();
        Fragment info = click(5);
        // The page shows the version name "1.0" and the version code "1" as separate fields.
        assertEquals("1.0", text(info, R.id.app_version));
        assertEquals("1", text(info, R.id.app_versioncode));
        assertEquals("Unlimited", text(info, R.id.app_expiry));
        assertMacs(info);
    }

    @Test
    public void clearDataDeletesEverythingThenSaysSo() throws Exception {
        open();
        // Each kind of data the clear button removes is created first: both databases, two
        // preference files, the episode and watch records, and three files in cache, external
        // download and files dirs.
        new CategoryDb(activity).getWritableDatabase().close();
        new ChannelDb(activity).getWritableDatabase().close();
        activity.getSharedPreferences("loginauthprefs", 0).edit().putString("username", "kid").commit();
        activity.getSharedPreferences("MainScreenPreferences", 0).edit().putString("stbmainscreen", "x").commit();
        new EpisodeTracker(activity).record("S", 1, 2);
        new WatchHistory(activity).record("S12", "1", "2");
        File download = new File(Environment.getExternalStorageDirectory(), "download");
        download.mkdirs();
        File[] files = {new File(activity.getCacheDir(), "c"), new File(download, "old.apk"), new File(activity.getFilesDir(), "f")};
        for (File f : files) {
            assertTrue(f.createNewFile());
        }
        ((ClearCacheFragment) click(6)).clearButton.performClick();
        // The database files that the two helpers above created must be gone.
        assertFalse(activity.getDatabasePath("LiveTvCatDB11").exists());
        assertFalse(activity.getDatabasePath("LiveTvChannelsDB11").exists());
        for (String prefs : new String[] {"loginauthprefs", "MainScreenPreferences"}) {
            assertTrue(activity.getSharedPreferences(prefs, 0).getAll().isEmpty());
        }
        // New tracker objects read from storage, so empty answers show the stored records
        // themselves were removed.
        assertNull(new EpisodeTracker(activity).getSeasonNumber("S"));
        assertTrue(new WatchHistory(activity).getStreamIds().isEmpty());
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }
        // A dialog shows while clearing; after three seconds of looper time it gives way to the
        // all_data_refreshed toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.all_data_refreshed), Harness.toast());
        // leaving the page before the delay ends
        ((ClearCacheFragment) click(6)).clearButton.performClick();
        click(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void buttonsOpenCategoryManagerAndSystemSettings() {
        open();
        HideCategoryFragment hide = (HideCategoryFragment) click(7);
        // The button's label must read "Manage Categories", and the button must open
        // HideMobileCatActivity.
        assertEquals("Manage Categories", hide.manageButton.getText().toString());
        hide.manageButton.performClick();
        assertEquals(HideMobileCatActivity.class.getName(), Harness.next(activity).getComponent().getClassName());
        // Row 14's button must start the system's main settings action.
        click(14).getView().findViewById(R.id.open_all_settings_btn).performClick();
        assertEquals(Settings.ACTION_SETTINGS, Harness.next(activity).getAction());
    }

    @Test
    public void remoteBackgroundReplacesTheLocalOne() {
        // The base URL returned here is where the background image is requested from.
        String base = Harness.server();
        open();
        Drawable local = activity.topLayout.getBackground();
        assertNotNull(local);
        // A reply holding a "back" image URL must replace the layout's background, compared by
        // identity with the drawable shown at start, after the image has loaded asynchronously.
        new SettingResponseListener(activity).onResponse("{\"back\": \"" + base + "/images/back.png\"}");
        Harness.waitFor(() -> activity.topLayout.getBackground() != local);
    }
}
