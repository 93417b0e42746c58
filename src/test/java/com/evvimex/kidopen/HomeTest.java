/*
 * Robolectric tests of how HomeActivity starts up. The home screen reads the saved login from the
 * "loginauthprefs" preferences, logs in against the local panel server and fills the account,
 * weather, public address and contact views. It also offers an update and sends each menu item to
 * its screen. saveLogin writes the preferences before the activity is built, and started() reads
 * the next activity the home screen recorded. The tests cover tablet and phone layouts, the italic
 * main-screen choice, refused and expired accounts, and the fall back to the backup address when
 * the first one does not answer.
 */
package com.evvimex.kidopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.listeners.AppConfig;
import app.listeners.AppListFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void saveLogin(String url, String backup, String user, String password) {
        // commit writes synchronously, so the values are stored before Harness.start builds the
        // activity; the keys url, backup_url, username and password are the ones the login reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginauthprefs", 0).edit().putString("url", url)
                .putString("backup_url", backup).putString("username", user).putString("password", password).commit();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String started(HomeActivity home) {
        // Harness.next takes the recorded intent off the shadow, so each call returns the next
        // start in order; a null here would throw, which is why tests that expect no start call
        // Harness.next directly.
        return Harness.next(home).getComponent().getClassName();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void withoutSavedLoginActivationOpensAndHomeFinishes() {
        Harness.server();
        HomeActivity home = Harness.start(HomeActivity.class);
        assertEquals(InstructionsActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    /**
     * The sw600dp qualifier selects the tablet layout, where the home menu is a GridLayout.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletLoginShowsMenuAccountWeatherExtrasAndEachSection() {
        String base = Harness.server();
        AppConfig.appVersion = "1.0";
        saveLogin(base, base, "kid", "kid123");
        HomeActivity home = Harness.start(HomeActivity.class);
        // The menu becomes visible only after a successful login, so once this wait passes the
        // account views are filled and the success toast has shown.
        Harness.waitFor(() -> home.homeMenu.getVisibility() == View.VISIBLE);
        assertTrue(home.homeMenu instanceof GridLayout);
        assertEquals(str(R.string.user_successfully_added), Harness.toast());
        assertEquals("kid", home.userNameText.getText().toString());
        assertEquals("Sunday 30, Jun 2030", home.expiryText.getText().toString());
        // The days-left text is only matched against a pattern because its number depends on
        // today's date.
        assertTrue(home.daysLeftText.getText().toString().matches("\\d+ days left"));
        assertEquals(View.GONE, home.progressView.getVisibility());

        // Once the menu shows: public address, contact, weather and the update offer.
        Harness.waitFor(() -> home.publicIpText.getText().length() > 0 && home.contactText.getText().length() > 0
                && home.locationText.getText().length() > 0 && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("127.0.0.1", home.publicIpText.getText().toString());
        assertEquals("help@kidopen.example\n+352 000 000\n+352 000 001\nkidopen.example", home.contactText.getText().toString());
        assertEquals("Luxembourg, LU", home.locationText.getText().toString());
        assertEquals("3°", home.minTempText.getText().toString());
        assertEquals("7°", home.maxTempText.getText().toString());
        assertEquals("Feels like: Clouds", home.weatherDescText.getText().toString());
        assertNotNull(home.weatherIcon.getDrawable());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the update dialog opens SettingActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), started(home));

        home.findViewById(R.id.menu_live).performClick();
        assertEquals(LiveTvActivity.class.getName(), started(home));
        // liveReady is set once the live section has been opened; other tests wait on it.
        assertTrue(home.liveReady);
        home.findViewById(R.id.menu_movies).performClick();
        assertEquals(MoviesOneActivity.class.getName(), started(home));
        home.findViewById(R.id.menu_series).performClick();
        assertEquals(TvSeriesMobileActivity.class.getName(), started(home));
        home.findViewById(R.id.menu_settings).performClick();
        assertEquals(SettingActivity.class.getName(), started(home));

        // Apps: a launchable app is listed under the "My Apps" header and a click starts it.
        ComponentName paint = new ComponentName("org.kids.paint", "org.kids.paint.Main");
        // The package manager is given an activity with a MAIN/LAUNCHER filter, so the apps page
        // lists it as launchable.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(paint);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(paint, filter);
        home.findViewById(R.id.menu_apps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The apps page is an AppListFragment found by its "apps" tag; its launchableApps list is
        // read in the grid adapter's order.
        AppListFragment apps = (AppListFragment) home.getFragmentManager().findFragmentByTag("apps");
        assertEquals(View.VISIBLE, home.appsPage.getVisibility());
        assertEquals(str(R.string.system_apps), text(home, R.id.myapps1));
        GridView grid = apps.appsGrid;
        int position = -1;
        // Scans every grid row for the added package; the last match wins, and -1 means it was not
        // listed.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (apps.launchableApps.get(i).activityInfo.packageName.equals("org.kids.paint")) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // A null view still reaches the grid's item listener, which starts the app at that
        // position, checked here by package name.
        grid.performItemClick(null, position, position);
        assertEquals("org.kids.paint", Harness.next(home).getComponent().getPackageName());
    }

    @Test
    public void phoneOpensLiveFirstThenItalicHomeWithLaterAndNoPublicIp() {
        String base = Harness.server();
        AppConfig.appVersion = "1.0";
        // The public address points at a port that does not answer, so the view must show the
        // not-available text.
        AppConfig.publicIpUrl = "http://127.0.0.1:9/checkip";
        // The "stbmainscreenitalic" choice selects the italic home menu, which is not a
        // GridLayout.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainScreenPreferences", 0).edit()
                .putString("stbmainscreen", "stbmainscreenitalic").commit();
        saveLogin(base, base, "free", "free123");
        // The "playlist" extra set to "yes" makes the home screen open live TV first and keep its
        // own menu hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("playlist", "yes");
        // Built through a controller rather than Harness.start, so the test can pause and resume
        // the activity later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        Harness.waitFor(() -> home.liveReady);
        assertEquals(LiveTvActivity.class.getName(), started(home));
        // The "free" account shows "Unlimited" in place of an expiry date.
        assertEquals("Unlimited", home.expiryText.getText().toString());
        assertEquals(View.GONE, home.homeMenu.getVisibility());

        // Back from live: the italic home menu shows.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.homeMenu.getVisibility());
        assertFalse(home.homeMenu instanceof GridLayout);
        home.findViewById(R.id.menu_movies).performClick();
        assertEquals(MoviesMobileActivity.class.getName(), started(home));
        Harness.waitFor(() -> home.publicIpText.getText().length() > 0 && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(str(R.string.home_public_ip_not_available), home.publicIpText.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the update dialog and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(Harness.next(home));
    }

    @Test
    public void wrongPasswordAndExpiredAccountAreRefused() {
        String base = Harness.server();
        // A wrong password gives the incorrect_up toast, hides the progress and the menu, and
        // starts no screen.
        saveLogin(base, base, "kid", "wrong");
        HomeActivity home = Harness.start(HomeActivity.class);
        Harness.waitFor(() -> str(R.string.incorrect_up).equals(Harness.toast()));
        assertEquals(View.GONE, home.progressView.getVisibility());
        assertEquals(View.GONE, home.homeMenu.getVisibility());
        assertNull(Harness.next(home));

        // The second account is refused as expired, with its own toast, and also starts nothing.
        saveLogin(base, base, "old", "old123");
        HomeActivity expired = Harness.start(HomeActivity.class);
        Harness.waitFor(() -> str(R.string.user_account_is_expired).equals(Harness.toast()));
        assertNull(Harness.next(expired));
    }

    @Test
    public void backupAddressIsTriedWhenTheFirstDoesNotAnswer() {
        String base = Harness.server();
        // The first address does not answer, so the login must retry with the backup address, then
        // proceed as usual and leave the status text empty.
        saveLogin("http://127.0.0.1:9", base, "kid", "kid123");
        HomeActivity home = Harness.start(HomeActivity.class);
        Harness.waitFor(() -> home.liveReady);
        assertEquals(LiveTvActivity.class.getName(), started(home));
        assertEquals("kid", home.userNameText.getText().toString());
        assertEquals("", home.statusText.getText().toString());

        // With both addresses down, the unreachable toast shows and the status text reports that
        // the first address failed.
        saveLogin("http://127.0.0.1:9", "http://127.0.0.1:9", "kid", "kid123");
        HomeActivity down = Harness.start(HomeActivity.class);
        Harness.waitFor(() -> str(R.string.home_server_unreachable).equals(Harness.toast()));
        assertEquals(View.GONE, down.progressView.getVisibility());
        assertEquals(str(R.string.home_first_address_failed), down.statusText.getText().toString());
        assertNull(Harness.next(down));
    }
}
