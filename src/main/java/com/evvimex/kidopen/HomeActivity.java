/*
 * Start screen. onCreate picks the layout from the saved main-screen style and binds the five menu
 * entries. It then either sends a device with no saved playlist to InstructionsActivity, or loads
 * the playlist into AppConfig and posts a login. Response handlers drive the screen through
 * showProgress, hideProgress, onRequestFailed, onResponseReceived and openHome. openHome runs the
 * startup runnable and the weather lookup once per activity, guarded by homeStarted. openSection
 * starts each menu entry's screen.
 */
package com.evvimex.kidopen;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import app.listeners.AppConfig;
import app.listeners.AppListFragment;
import app.listeners.HomePostRequest;
import app.listeners.HomeRefreshListener;
import app.listeners.HomeStartupRunnable;
import app.listeners.LoginResponseListener2;
import base.CompatActivity;

import network.RequestQueueProvider;

/**
 * The launcher: logs in with the saved playlist (or sends the user to device activation), then
 * shows the home menu with the account, weather, public address and contact details.
 */
public class HomeActivity extends CompatActivity implements WeatherTask.WeatherListener {
    /**
     * Views bound once in onCreate and written later by listeners such as PublicIpListener and
     * ContactDetailListener.
     */
    public TextView userNameText;
    public TextView expiryText;
    public TextView daysLeftText;
    public TextView locationText;
    public TextView minTempText;
    public TextView maxTempText;
    public TextView weatherDescText;
    public ImageView weatherIcon;
    public TextView publicIpText;
    public TextView contactText;
    public TextView statusText;
    public View progressView;
    public View homeMenu;
    public View appsPage;
    public DisplayMetrics displayMetrics;
    /**
     * Read from the R.bool.isTablet resource; together with isTvMode it decides which movies
     * screen openSection starts.
     */
    public boolean isTablet;
    /**
     * Set when live TV is opened, so that onResume shows the home menu on return.
     */
    public boolean liveReady;
    /**
     * Guards openHome so the startup runnable and the weather lookup run only once per activity
     * instance.
     */
    public boolean homeStarted;
    /**
     * Login form fields, rebuilt from AppConfig on each login call.
     */
    public HashMap<String, String> requestParams;

    /**
     * A TV is a device in television UI mode or one whose screen density is DENSITY_TV.
     */
    public static boolean isTvMode(UiModeManager uiModeManager, int densityDpi) {
        // Either test is enough. A null manager leaves only the density check, where DENSITY_TV is
        // 213 dpi.
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || densityDpi == DisplayMetrics.DENSITY_TV;
    }

    /**
     * Immersive full screen: hides the status and navigation bars until the user swipes.
     */
    public static void hideSystemUi(Activity activity) {
        // The sticky immersive flag hides the bars again after a swipe shows them briefly. The
        // layout flags lay content out as if the bars were absent, so it does not jump.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The main screen style chosen in the settings applies from the next start.
        String style = getSharedPreferences("MainScreenPreferences", Context.MODE_PRIVATE).getString("stbmainscreen", "stbmainscreengrid");
        // Any value other than "stbmainscreenitalic", the grid default included, gets the standard
        // layout.
        setContentView(style.equals("stbmainscreenitalic") ? R.layout.activity_home_italic : R.layout.activity_home);
        userNameText = findViewById(R.id.user_name_text);
        expiryText = findViewById(R.id.expiry_text);
        daysLeftText = findViewById(R.id.days_left_text);
        locationText = findViewById(R.id.location_text);
        minTempText = findViewById(R.id.min_temp_text);
        maxTempText = findViewById(R.id.max_temp_text);
        weatherDescText = findViewById(R.id.weather_desc_text);
        weatherIcon = findViewById(R.id.weather_icon);
        publicIpText = findViewById(R.id.public_ip_text);
        contactText = findViewById(R.id.contact_text);
        statusText = findViewById(R.id.status_text);
        progressView = findViewById(R.id.home_progress);
        homeMenu = findViewById(R.id.home_menu);
        appsPage = findViewById(R.id.apps_page);
        // Each menu entry passes its section name to openSection on click.
        bindSection(R.id.menu_live, "live");
        bindSection(R.id.menu_movies, "movies");
        bindSection(R.id.menu_series, "series");
        bindSection(R.id.menu_apps, "apps");
        bindSection(R.id.menu_settings, "settings");

        SharedPreferences login = getSharedPreferences("loginauthprefs", Context.MODE_PRIVATE);
        String url = login.getString("url", "");
        // The "playlist"="yes" extra skips this check even without a saved URL.
        if (!"yes".equals(getIntent().getStringExtra("playlist")) && url.isEmpty()) {
            // No saved playlist: the device has to be activated first.
            startActivity(new Intent(this, InstructionsActivity.class));
            finish();
            // finish and return stop the rest of onCreate, so no login is posted and this screen
            // is not kept in the back stack.
            return;
        }
        AppConfig.streamUrl = url;
        // The EPG address is set to the playlist address as well.
        AppConfig.epgUrl = url;
        AppConfig.userName = login.getString("username", "");
        AppConfig.password = login.getString("password", "");
        AppConfig.backupUrl = login.getString("backup_url", "");
        login();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the live section on a phone: the home menu shows.
        if (liveReady) {
            // onResume also runs right after onCreate, while liveReady is still false, so the
            // first showing of the menu doesn't come from here.
            openHome();
        }
    }

    public void bindSection(int viewId, final String section) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSection(section);
            }
        });
    }

    public void login() {
        // The spinner shows before the request; hideProgress is called, for instance, by
        // HomeErrorListener.
        showProgress();
        requestParams = new HashMap<>();
        requestParams.put("username", AppConfig.userName);
        requestParams.put("password", AppConfig.password);
        HomePostRequest request = new HomePostRequest(this, AppConfig.streamUrl + AppConfig.apiPathStd,
                new LoginResponseListener2(this), new HomeRefreshListener(this));
        // With caching off, each login reaches the server with the current credentials.
        request.setShouldCache(false);
        RequestQueueProvider.obtain(this).add(request);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public void onRequestFailed() {
        // Only the status text changes; the spinner is left as it is.
        statusText.setText(R.string.home_first_address_failed);
    }

    public void onResponseReceived() {
        // Clears an earlier failure message.
        statusText.setText("");
    }

    public void openHome() {
        // The menu is shown on every call, even after the one-time work below has run.
        homeMenu.setVisibility(View.VISIBLE);
        if (homeStarted) {
            return;
        }
        homeStarted = true;
        new HomeStartupRunnable(this).run();
        // The city is the part of the time zone after its last '/', so "Europe/Paris" gives
        // "Paris". A zone without '/' gives lastIndexOf -1, so the whole string is used.
        String city = AppConfig.timezone.substring(AppConfig.timezone.lastIndexOf('/') + 1);
        WeatherTask weatherTask = new WeatherTask();
        // The activity receives the result as the task's WeatherListener.
        weatherTask.listener = this;
        weatherTask.execute((Object[]) new String[]{AppConfig.weatherUrl + city});
    }

    /**
     * A section name that matches none of these does nothing.
     */
    public void openSection(String section) {
        if (section.equals("live")) {
            // Set before starting live TV, so that onResume reopens the home menu on return.
            liveReady = true;
            startActivity(new Intent(this, LiveTvActivity.class));
        } else if (section.equals("movies")) {
            // Tablets and TVs get MoviesOneActivity and phones get MoviesMobileActivity; series
            // uses one screen on every device.
            boolean bigScreen = isTablet || isTvMode((UiModeManager) getSystemService(UI_MODE_SERVICE), displayMetrics.densityDpi);
            startActivity(new Intent(this, bigScreen ? MoviesOneActivity.class : MoviesMobileActivity.class));
        } else if (section.equals("series")) {
            startActivity(new Intent(this, TvSeriesMobileActivity.class));
        } else if (section.equals("apps")) {
            // Apps stay inside this activity: the apps page is made visible here instead of
            // another activity being started.
            appsPage.setVisibility(View.VISIBLE);
            new androidx.fragment.app.BackStackRecord(getHostFragmentManager()).d(R.id.apps_container, new AppListFragment(), "apps").f();
        } else if (section.equals("settings")) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Applies the saved language before any resources are loaded.
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
