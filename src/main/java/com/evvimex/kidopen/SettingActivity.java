/*
 * Runs the settings screen: a list of fifteen option titles beside a frame container that holds
 * the page for the chosen option. onCreate picks one of three layouts and one of three adapters
 * (TV, tablet or mobile), fills the options vector in a fixed order, and attaches selection, click
 * and key listeners that all act on the list position. Because of that, the order of titles must
 * match the switch cases in every listener. Three pages are handed a lookup string when opened:
 * the parental control, clear cache and category pages. The right D-pad handler uses those same
 * strings to fetch the page again and move focus into it. onActivityResult carries on an install
 * flow for app.apk in downloadDir, and onCreate also queues one GET request whose reply goes to
 * SettingResponseListener.
 */
package com.evvimex.kidopen;

import android.Manifest;
import android.app.ActionBar;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.Vector;

import adapters.MobileSettingsAdapter;
import adapters.TabletSettingsAdapter;
import adapters.TvSettingsAdapter;
import base.CompatActivity;
import imageload.ImageLoader;
import options.AutoBootFragment;
import options.ContentStrategyFragment;
import options.LanguageOptionsFragment;
import options.LiveTvTypeFragment;
import options.MoreOptionsFragment;
import app.listeners.AppInfoFragment;
import app.listeners.SettingsFragment;
import settings.BaseContextWrapper;
import app.listeners.ClearCacheFragment;
import app.listeners.FragmentUpdate;
import app.listeners.HideCategoryFragment;
import app.listeners.MainScreenSettingsFragment;
import settings.NetworkFragment;
import settings.ParentalControlFragment;
import app.listeners.PlayerOptionsFragment;
import app.listeners.ErrorLogListener;
import app.listeners.SettingResponseListener;
import settings.VodPlayerFragment;
import target.ImageTarget;

import network.RequestQueueProvider;

/**
 * The anonymous listeners created in onCreate read and write these public fields. That makes the
 * widgets, listReady and options state shared between the list callbacks and the activity for its
 * whole life.
 */
public class SettingActivity extends CompatActivity
{
    //------------Constants------------
    private static final String TAG = "SettingActivity";
    public static final int DEFAULT_INDEX = 0;

    //-------------Widgets-------------
    public ListView settingsList;
    /**
     * Header text that each page handler sets to the title of the page it opens. It is assigned
     * near the end of onCreate, after the listeners are attached, so every write to it checks for
     * null first.
     */
    public TextView currentOptionView;
    /**
     * Root layout whose background comes from the image load callbacks. It falls back to the
     * colorSettingBackground colour when the load fails, is cleared, or throws while starting.
     */
    public RelativeLayout topLayout;

    //------------Variables------------
    public boolean listReady;
    /**
     * Option titles in the exact order the switch statements expect, from the network page at
     * index 0 to the all-settings page at index 14. The adapter is built from this same vector.
     * Adding, removing or moving an entry therefore needs the same change in the selection
     * listener, the click listener and the key listener, or positions will open the wrong page.
     */
    public Vector<String> options = new Vector<>();
    /**
     * Filled in onCreate from the default display. Its densityDpi is passed to
     * HomeActivity.isTvMode twice, once for the layout and once for the adapter, and its other
     * values are only logged.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Read from the isTablet boolean resource. When the device is not in TV mode it picks the
     * tablet layout and adapter, and on any device it adds hiding of the action bar and system UI.
     */
    public boolean isTablet;

    /**
     * Directory prefix for the downloaded package. On Android N and later, onActivityResult
     * appends app.apk by plain string concatenation, so the value must end with a separator. The
     * oldest branch uses the File(parent, child) constructor, which adds the separator itself.
     */
    public String downloadDir = "";

    /**
     * Continues the install flow only when a result arrives with request code 79; any other code
     * only reaches the superclass. resultCode and data are never examined. On Android O and later,
     * whether the installer is launched depends solely on canRequestPackageInstalls at the moment
     * the result comes back.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 79 is the only request code this override reacts to. Whatever code starts the activity
        // that returns here must use the same number.
        if (requestCode == 79)
        {
            Log.d(TAG, "onActivityResult: called ");
            // Any exception is only logged at info level. Examples are the FileProvider rejecting
            // a file outside its configured paths, or no activity accepting the intent. The user
            // then sees nothing.
            try
            {
                Log.d(TAG, "installApkProgramatically: " + downloadDir);
                // Built by concatenation, so a downloadDir of /sdcard/Download/ gives
                // /sdcard/Download/app.apk. A downloadDir without the trailing slash would give
                // /sdcard/Downloadapp.apk.
                File toInstall = new File(downloadDir + "app.apk");
                Uri apkUri;
                Intent intent;

                // From Android 8.0 (O), installing packages needs the per-app permission to
                // install unknown apps. This branch checks it before building the installer
                // intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    Log.d(TAG, "installApkProgramatically: called0");

                    // Reports whether the user has allowed this app to install packages. On false,
                    // the existing message is shown and no installer is started.
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (!b)
                    {
                        Log.d(TAG, "installApkProgramatically: called1");
                        // the user came back without allowing installs: asking again would loop
                        Toast.makeText(this, getString(R.string.oops_you_denied_permission), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Log.d(TAG, "installApkProgramatically: called2");
                        // On O and later, the content URI authority is the package name plus
                        // .provider, so it follows the running package name. The N branch below
                        // writes the authority out instead.
                        apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", toInstall);
                        intent = new Intent(Intent.ACTION_VIEW, apkUri);
                        // Marks the package as coming from this app rather than from an unknown
                        // source.
                        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                        // Replaces the data given to the constructor with the same URI and adds
                        // the package-archive MIME type that the system installer matches. Calling
                        // setType alone would clear the data, so both are set together.
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        // setFlags overwrites any existing flags, so it must come before the read
                        // grant. NEW_TASK with CLEAR_TASK starts the installer in a fresh task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Without this grant the installer could not open the content URI that
                        // this app's FileProvider serves.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Request code 0 is not handled in onActivityResult, which only reacts to
                        // 79. Whatever the installer returns is therefore ignored.
                        startActivityForResult(intent, 0);
                    }
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // The constructor here sets only the action; the data and type are set
                    // together below.
                    intent = new Intent(Intent.ACTION_VIEW);
                    Uri apkURI;
                    // This authority equals the O branch's value only while the package name is
                    // com.evvimex.kidopen. It must match the provider declared for the app, or
                    // getUriForFile throws and the catch below only logs it.
                    apkURI = FileProvider.getUriForFile(
                            this,
                            "com.evvimex.kidopen.provider",
                            toInstall);

                    intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
                    // Only NEW_TASK here, without the CLEAR_TASK used in the O branch. The read
                    // grant is added afterwards so that setFlags does not drop it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, 0);
                }
                else
                {
                    // Below N a plain file URI is passed to the installer, so no provider and no
                    // read grant are involved.
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The two-argument File constructor inserts the separator itself, unlike the
                    // concatenation used for toInstall above.
                    intent.setDataAndType(Uri.fromFile(new File(downloadDir, "app.apk")), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 0);
                }
            }
            catch (Exception e)
            {
                // The empty-string prefix turns a null message into the text null instead of
                // passing null to Log.i.
                Log.i(TAG, "" + e.getMessage());
            }
        }
    }

    //--------------------------------------------------------------
    public final void requestListFocus()
    {
        try
        {
            settingsList.requestFocus();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the screen in a fixed order: device checks and layout, window flags, a storage
     * permission request, the background image, option titles, adapter and listeners, header
     * views, the first page, and a GET request. The layout must be set before any findViewById
     * call. options must be filled before the adapter is built from it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Comes from app resources, not from a runtime size check.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        // getMetrics fills the passed object in place. Its values are logged on the next line, and
        // densityDpi is then passed to isTvMode.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d(TAG, "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density + " " + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // TV mode takes precedence over the tablet flag: a device in TV mode gets the TV layout
        // even when isTablet is true. Otherwise isTablet chooses between the tablet and mobile
        // layouts. The adapter choice below repeats this order, so layout and adapter stay
        // matched.
        setContentView(HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi)? R.layout.activity_mainsettings_tv: isTablet ? R.layout.activity_mainsettings : R.layout.activity_mainsettings_mobile);
        // Both branches add fullscreen and keep-screen-on. Only tablets also set system UI
        // visibility, hide the action bar and call HomeActivity.hideSystemUi.
        if (isTablet)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar ab = getActionBar();
            // getActionBar returns null when the theme has no framework action bar, and hiding is
            // then skipped.
            if (ab != null)
            {
                ab.hide();
            }
            HomeActivity.hideSystemUi(SettingActivity.this);
        }
        else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Each permission is checked in turn; one missing grant is enough to request the whole
        // list.
        String[] perms =
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

        boolean permissionsAreGranted = true;
        for (String perm : perms)
        {
            // Outside an incoming IPC call, this checks this app's own grant.
            if (checkCallingOrSelfPermission(perm)
                    != PackageManager.PERMISSION_GRANTED)
            {
                permissionsAreGranted = false;
                break;
            }
        }
        if (!permissionsAreGranted)
        {
            String[] permissions =
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE


                    };
            // Runtime permission requests exist only from Android 6.0 (M); below that nothing is
            // asked here. The request is asynchronous, so onCreate carries on without waiting for
            // the user's answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestPermissions(permissions, 4123);
            }
        }

        try
        {
            // Assigned before the image load starts, because each callback below writes to
            // topLayout.
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            // Loads the back111 drawable through ImageLoader into the target below. Each callback
            // decides what topLayout shows.
            ImageLoader.retriever(this)
                    .get(this)
                    .load(R.drawable.back111)
                    .into(new ImageTarget<Drawable>()
                    {
                        // Nothing is done while loading, so the layout keeps its current
                        // background until another callback runs.
                        @Override
                        public void onLoadStarted(Drawable placeholder)
                        {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable)
                        {
                            // A failed load leaves the screen on the plain setting background
                            // colour.
                            topLayout.setBackgroundColor(ContextCompat.getColor(SettingActivity.this, R.color.colorSettingBackground));
                        }

                        @Override
                        public void onResourceReady(Object resource)
                        {
                            // The cast requires the loaded resource to be a Drawable.
                            Drawable d = (Drawable) resource;
                            topLayout.setBackground(d);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder)
                        {
                            // Falls back to the same colour used on failure.
                            topLayout.setBackgroundColor(ContextCompat.getColor(SettingActivity.this, R.color.colorSettingBackground));
                        }
                    });
        }
        catch (Exception exception)
        {
            // A failure while starting the load gets the same fallback colour as onLoadFailed.
            topLayout.setBackgroundColor(ContextCompat.getColor(SettingActivity.this, R.color.colorSettingBackground));
            exception.printStackTrace();
        }
        // Reset before the listeners are attached. The selection listener turns it to true on its
        // first call, and nothing in this class turns it back to false.
        listReady = false;

        try
        {
            // Cleared first so that titles are never added twice to the same vector.
            options.clear();
            // Position 0. This is also the page opened at the end of onCreate, and the header
            // starts on its title.
            options.add(getResources().getString(R.string.set_network));
            // Position 1. This is one of the three pages the right-key handler reaches by lookup
            // string.
            options.add(getResources().getString(R.string.set_parental_control));
            options.add(getResources().getString(R.string.set_check_for_updates));
            options.add(getResources().getString(R.string.set_main_screen_options));
            options.add(getResources().getString(R.string.set_language_options));
            options.add(getResources().getString(R.string.set_app_info));
            options.add(getResources().getString(R.string.clear_cache));
            // Position 7, the category page, which the key listener fetches by the HideCatFragment
            // string.
            options.add(getResources().getString(R.string.set_manage_categories));
            options.add(getResources().getString(R.string.set_choose_live_player));
            options.add(getResources().getString(R.string.set_choose_vod_player));
            options.add(getResources().getString(R.string.set_content_strategy));
            options.add(getResources().getString(R.string.live_tv_type));
            options.add(getResources().getString(R.string.auto_boot));
            options.add(getResources().getString(R.string.more_options));
            // Position 14, the last case in each switch. A title added after this would have no
            // page to open.
            options.add(getResources().getString(R.string.set_all_settings));
        }
        catch (Exception exception)
        {
            // If one lookup throws, the vector keeps only the titles added before it. For example,
            // a failure on the fourth title leaves three rows, and positions 3 to 14 never appear.
            exception.printStackTrace();
        }
        // Same precedence as the layout: TV first, then tablet, then mobile. Each adapter receives
        // the same options vector.
        settingsList = (ListView) findViewById(R.id.settings_lv);
        if (HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi))
        {
            settingsList.setAdapter(new TvSettingsAdapter(SettingActivity.this, options));
        }
        else if (isTablet)
        {
            settingsList.setAdapter(new TabletSettingsAdapter(SettingActivity.this, options));
        }
        else
        {
            settingsList.setAdapter(new MobileSettingsAdapter(SettingActivity.this, options));
        }

        // Fires when the highlighted row changes, as with D-pad or keyboard movement. Moving
        // through the list therefore opens each page without pressing select.
        settingsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                // the first selection only marks the list as ready
                if(listReady)
                {
                    // Each position maps one-to-one onto the options order. A position outside 0
                    // to 14 matches no case and changes nothing.
                    switch (position)
                    {
                        case 0:
                        {
                            try
                            {
                                NetworkFragment networkSettingsFragment =
                                        new NetworkFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                // A new BackStackRecord is built from the host fragment manager on
                                // every selection, and each time with a fresh fragment instance. A
                                // page's in-memory state is therefore not carried over when the
                                // user moves away and back.
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                // The third argument is null here. Only positions 1, 6 and 7 pass
                                // a string, and those strings are what the right-key listener
                                // passes to F to get the page back.
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_network));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 1:
                        {
                            try
                            {
                                // The variable name is reused from the network case, but it holds
                                // the parental control page.
                                ParentalControlFragment networkSettingsFragment =
                                        new ParentalControlFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                // FragmentParentalControl must stay identical to the string in the
                                // key listener's case 1, or the right key no longer reaches the
                                // password fields.
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, "FragmentParentalControl");
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_parental_control));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 2:
                        {
                            try
                            {
                                // Position 2 opens FragmentUpdate under the check-for-updates
                                // title. It has no lookup string, so the right key does nothing
                                // special on this row.
                                FragmentUpdate networkSettingsFragment =
                                        new FragmentUpdate();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_check_for_updates));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 3:
                        {
                            try
                            {
                                // Position 3, the main screen options page. The key listener has
                                // no case for it, so the right key leaves focus to the list's own
                                // handling.
                                MainScreenSettingsFragment networkSettingsFragment =
                                        new MainScreenSettingsFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_main_screen_options));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 4:
                        {
                            try
                            {
                                // Position 4 opens LanguageOptionsFragment, again with no lookup
                                // string.
                                LanguageOptionsFragment networkSettingsFragment =
                                        new LanguageOptionsFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_language_options));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 5:
                        {
                            try
                            {
                                // Position 5 opens AppInfoFragment under the app info title.
                                AppInfoFragment networkSettingsFragment =
                                        new AppInfoFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_app_info));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }

                        case 6:
                        {
                            try
                            {
                                ClearCacheFragment networkSettingsFragment =
                                        new ClearCacheFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                // FragmentClearCache is the string the key listener uses to fetch
                                // this page and focus its clearButton.
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, "FragmentClearCache");
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.clear_cache));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 7:
                        {
                            try
                            {
                                HideCategoryFragment networkSettingsFragment =
                                        new HideCategoryFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                // HideCatFragment is the string the key listener uses to fetch
                                // this page and focus parentPassword or manageButton.
                                mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, "HideCatFragment");
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_manage_categories));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 8:
                        {
                            try
                            {
                                // Position 8 opens PlayerOptionsFragment under the live player
                                // title. Position 9 below opens VodPlayerFragment for the VOD
                                // player title.
                                PlayerOptionsFragment playerOptionsFragment =
                                        new PlayerOptionsFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, playerOptionsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_choose_live_player));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 9:
                        {
                            try
                            {
                                VodPlayerFragment vodPlayerFragment =
                                        new VodPlayerFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, vodPlayerFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_choose_vod_player));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 10:
                        {
                            try
                            {
                                // Position 10 opens ContentStrategyFragment, which is imported
                                // from the options package like positions 11 to 13.
                                ContentStrategyFragment contentStrategyFragment =
                                        new ContentStrategyFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, contentStrategyFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_content_strategy));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 11:
                        {
                            try
                            {
                                LiveTvTypeFragment liveTvTypeFragment =
                                        new LiveTvTypeFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, liveTvTypeFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.live_tv_type));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 12:
                        {
                            try
                            {
                                // Position 12 opens AutoBootFragment under the auto boot title.
                                AutoBootFragment autoBootFragment =
                                        new AutoBootFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, autoBootFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.auto_boot));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 13:
                        {
                            try
                            {
                                MoreOptionsFragment moreOptionsFragment =
                                        new MoreOptionsFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, moreOptionsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.more_options));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                        case 14:
                        {
                            try
                            {
                                // Position 14 opens SettingsFragment under the all-settings title.
                                SettingsFragment allSettingsFragment =
                                        new SettingsFragment();
                                FragmentManager mFragmentManager =
                                        getHostFragmentManager();
                                BackStackRecord mFragmentTransaction =
                                        new BackStackRecord(mFragmentManager);
                                mFragmentTransaction.d(R.id.settings_frame_container, allSettingsFragment, null);
                                mFragmentTransaction.f();
                                if(currentOptionView!=null){
                                    currentOptionView.setText(getResources().getString(R.string.set_all_settings));
                                }
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                            break;
                        }
                    }
                }
                // Placed after the switch, so the call that finds it false opens nothing. Since
                // nothing resets it, only that single first selection event in the activity's life
                // is skipped.
                listReady = true;

            }

            // Losing the selection leaves the current page and header unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

        // Acts only on the right D-pad key, for the three pages with input controls, by moving
        // focus into the page already in the container. Every path returns false, so the list
        // still handles the key in its usual way after any focus change.
        settingsList.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent)
            {
                // Checking for ACTION_DOWN keeps one press from acting twice, once on down and
                // once on up.
                if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (settingsList != null)
                    {
                        // The highlighted row decides which page is searched for. -1 means no row
                        // is selected. Positions other than 1, 6 and 7 fall through to the final
                        // return without a focus change.
                        int position = settingsList.getSelectedItemPosition();

                        switch (position)
                        {
                            case -1:
                            {
                                return false;
                            }

                            case 1:
                            {
                                // Looked up with the same string that was given when the parental
                                // control page was opened. A null result skips the focus change.
                                ParentalControlFragment pcFragment =
                                        (ParentalControlFragment) getHostFragmentManager()
                                                .F("FragmentParentalControl");
                                if (pcFragment != null)
                                {
                                    try
                                    {
                                        // Both entry fields must be non-null before their text is
                                        // read.
                                        if (pcFragment.passwordEntry != null &&
                                                pcFragment.confirmEntry != null)
                                        {
                                            // When both entries hold exactly 4 characters, focus
                                            // goes to submitButton. For example, 1234 and 5678
                                            // both have length 4, so the submit button is focused.
                                            if (!pcFragment
                                                    .passwordEntry.getText().toString().isEmpty()
                                                    &&
                                                    pcFragment.passwordEntry.getText().length() ==
                                                            4 && !
                                                    pcFragment.confirmEntry.getText().toString().isEmpty()
                                                    && pcFragment.confirmEntry.getText().length() ==
                                                    4)
                                            {
                                                pcFragment.submitButton.requestFocus();
                                            }
                                            else if ((pcFragment.passwordEntry.getText().length() !=
                                                    4 &&
                                                    pcFragment.confirmEntry.getText().length() == 4)
                                                    ||
                                                    pcFragment.passwordEntry.getText().length() != 4 ||
                                                            pcFragment.confirmEntry.getText().length() == 4)
                                            {
                                                // Reached when the password length is not 4, or when
                                                // the confirm length is 4 while the password is not.
                                                // For example, password 12 with an empty confirm
                                                // field puts focus on passwordEntry.
                                                pcFragment.passwordEntry.requestFocus();
                                            }
                                            else
                                            {
                                                // Reached only when the password has exactly 4
                                                // characters and the confirm entry does not. For
                                                // example, 1234 with 56 focuses confirmEntry.
                                                pcFragment.confirmEntry.requestFocus();
                                            }
                                        }
                                    }
                                    catch (Exception exception)
                                    {
                                        exception.printStackTrace();
                                    }
                                }
                                break;
                            }

                            case 6:
                            {
                                // On the clear cache page, focus goes straight to clearButton. A
                                // null button throws inside the try and is only printed.
                                ClearCacheFragment pcFragment =
                                        (ClearCacheFragment) getHostFragmentManager()
                                                .F("FragmentClearCache");
                                if (pcFragment != null)
                                {
                                    try
                                    {
                                        pcFragment.clearButton.requestFocus();
                                    }
                                    catch (Exception exception)
                                    {
                                        exception.printStackTrace();
                                    }
                                }
                                break;
                            }

                            case 7:
                            {
                                HideCategoryFragment pcFragment =
                                        (HideCategoryFragment) getHostFragmentManager()
                                                .F("HideCatFragment");
                                if (pcFragment != null)
                                {
                                    try
                                    {
                                        // Without parentPassword nothing is focused on this page.
                                        if (pcFragment.parentPassword != null)
                                        {
                                            // the page hides the password field: then the button is the way in
                                            if (pcFragment.parentPassword.getVisibility() == View.GONE || !pcFragment
                                                    .parentPassword.getText().toString().isEmpty()
                                                    &&
                                                    pcFragment.parentPassword.getText().length() ==
                                                            4)
                                            {
                                                // A 4-character password also sends focus to
                                                // manageButton. For example, 1234 skips the field,
                                                // while 12 or an empty field puts focus on
                                                // parentPassword.
                                                pcFragment.manageButton.requestFocus();
                                            }
                                            else
                                            {
                                                pcFragment.parentPassword.requestFocus();
                                            }
                                        }
                                    }
                                    catch (Exception exception)
                                    {
                                        exception.printStackTrace();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                // false for every position, so the list's own right-key handling still runs after
                // any focus change above.
                return false;
            }
        });

        // Handles taps and select presses. Unlike the selection listener it has no listReady
        // guard, so every click opens its page again with a new fragment instance, even when that
        // page is already showing.
        settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // Same position-to-page mapping as the selection listener, including the three
                // lookup strings. The two switches have to be changed together.
                switch (position)
                {
                    case 0:
                    {
                        try
                        {
                            NetworkFragment networkSettingsFragment =
                                    new NetworkFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_network));
                            }
                        }
                        catch (Exception exception)
                        {
                            // The inner try guards only printStackTrace itself; either way the
                            // failure is only printed.
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 1:
                    {
                        try
                        {
                            ParentalControlFragment parentalControlFragment =
                                    new ParentalControlFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Same FragmentParentalControl string as in the selection path, so the
                            // key listener finds the page whichever way it was opened.
                            mFragmentTransaction.d(R.id.settings_frame_container, parentalControlFragment, "FragmentParentalControl");
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_parental_control));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 2:
                    {
                        try
                        {
                            FragmentUpdate networkSettingsFragment =
                                    new FragmentUpdate();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Position 2 by click, identical to the selection case apart from the
                            // nested catch.
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_check_for_updates));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 3:
                    {
                        try
                        {
                            MainScreenSettingsFragment networkSettingsFragment =
                                    new MainScreenSettingsFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_main_screen_options));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 4:
                    {
                        try
                        {
                            LanguageOptionsFragment networkSettingsFragment =
                                    new LanguageOptionsFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_language_options));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 5:
                    {
                        try
                        {
                            AppInfoFragment networkSettingsFragment =
                                    new AppInfoFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Position 5 by click, AppInfoFragment with a null third argument.
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_app_info));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 6:
                    {
                        try
                        {
                            ClearCacheFragment networkSettingsFragment =
                                    new ClearCacheFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // FragmentClearCache again, matching case 6 of the selection listener
                            // and of the key listener.
                            mFragmentTransaction.d(R.id.settings_frame_container, networkSettingsFragment, "FragmentClearCache");
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.clear_cache));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }

                    case 7:
                    {
                        try
                        {
                            HideCategoryFragment pcFragment =
                                    new HideCategoryFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // HideCatFragment again, so the right key can reach the category page
                            // after a click as well.
                            mFragmentTransaction.d(R.id.settings_frame_container, pcFragment, "HideCatFragment");
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_manage_categories));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 8:
                    {
                        try
                        {
                            PlayerOptionsFragment playerOptionsFragment =
                                    new PlayerOptionsFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Live player page by click, same as selection case 8.
                            mFragmentTransaction.d(R.id.settings_frame_container, playerOptionsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_choose_live_player));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 9:
                    {
                        try
                        {
                            VodPlayerFragment vodPlayerFragment =
                                    new VodPlayerFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, vodPlayerFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_choose_vod_player));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 10:
                    {
                        try
                        {
                            ContentStrategyFragment contentStrategyFragment =
                                    new ContentStrategyFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Position 10 by click, matching selection case 10.
                            mFragmentTransaction.d(R.id.settings_frame_container, contentStrategyFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_content_strategy));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 11:
                    {
                        try
                        {
                            LiveTvTypeFragment liveTvTypeFragment =
                                    new LiveTvTypeFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, liveTvTypeFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.live_tv_type));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 12:
                    {
                        try
                        {
                            AutoBootFragment autoBootFragment =
                                    new AutoBootFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Position 12 by click, matching selection case 12.
                            mFragmentTransaction.d(R.id.settings_frame_container, autoBootFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.auto_boot));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 13:
                    {
                        try
                        {
                            MoreOptionsFragment moreOptionsFragment =
                                    new MoreOptionsFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            mFragmentTransaction.d(R.id.settings_frame_container, moreOptionsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.more_options));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 14:
                    {
                        try
                        {
                            SettingsFragment allSettingsFragment =
                                    new SettingsFragment();
                            FragmentManager mFragmentManager =
                                    getHostFragmentManager();
                            BackStackRecord mFragmentTransaction =
                                    new BackStackRecord(mFragmentManager);
                            // Position 14 by click, the all-settings page.
                            mFragmentTransaction.d(R.id.settings_frame_container, allSettingsFragment, null);
                            mFragmentTransaction.f();
                            if(currentOptionView!=null){
                                currentOptionView.setText(getResources().getString(R.string.set_all_settings));
                            }
                        }
                        catch (Exception exception)
                        {
                            try
                            {
                                exception.printStackTrace();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
        });

        // Assigned only after all listeners exist. A handler call before this point skips the
        // header update through its null check.
        currentOptionView = (TextView) findViewById(R.id.current_option);
        Button firebase_update_button =
                (Button) findViewById(R.id.firebase_update_button);
        // The update button in the layout is hidden for every device type.
        firebase_update_button.setVisibility(View.GONE);
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView settings_text = (TextView) findViewById(R.id.settings_text);
        // santor.otf must be present in the app's assets. createFromAsset throws otherwise, and
        // this call sits outside any try.
        Typeface type = Typeface.createFromAsset(getAssets(), "santor.otf");
        settings_text.setTypeface(type);

        NetworkFragment networkFragment =
                new NetworkFragment();
        FragmentManager mFragmentManager =
                getHostFragmentManager();
        BackStackRecord mFragmentTransaction =
                new BackStackRecord(mFragmentManager);
        // Same steps as position 0 of both listeners, so the container starts with a
        // NetworkFragment matching the first list row.
        mFragmentTransaction.d(R.id.settings_frame_container, networkFragment, null);
        mFragmentTransaction.f();

        // Queues a GET on the queue returned by RequestQueueProvider.obtain. The reply goes to a
        // SettingResponseListener holding this activity, and errors go to ErrorLogListener. Any
        // exception while building the request, including one from decryptAes, is caught so
        // onCreate still finishes.
        try
        {
            // the request address is stored encrypted
            RequestQueueProvider.obtain(this).add(
                    new StringRequest(Request.Method.GET,
                            WeatherTask.decryptAes("JxszghSZ8jBp8rydLbkzb8960Q4q3i8T11FahaWl-czeeiloLvTTcvkkyKYVx0zD7UNLCnNIA_pKq5qQtS08Uw==",
                                    "YOUR_DECRYPTION_KEY".getBytes()),
                            new SettingResponseListener(SettingActivity.this),
                            new ErrorLogListener()));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // The header starts on the network title to match the page handed to the container above.
        if(currentOptionView!=null){
            currentOptionView.setText(getResources().getString(R.string.set_network));
        }
    }

    /**
     * Runs before onCreate, so every getResources and getString call in this class goes through
     * the context returned by BaseContextWrapper.wrap.
     */
    @Override
    public final void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }
}
