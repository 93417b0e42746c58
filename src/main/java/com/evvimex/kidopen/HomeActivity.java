package com.evvimex.kidopen;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import base.CompatActivity;

// SKELETON: the launcher; issue 4 gives it its behaviour.
public class HomeActivity extends CompatActivity implements WeatherTask.WeatherListener {
    public TextView userNameText;
    public TextView expiryText;
    public TextView daysLeftText;
    public TextView locationText;
    public TextView minTempText;
    public TextView maxTempText;
    public TextView weatherDescText;
    public ImageView weatherIcon;
    public DisplayMetrics displayMetrics;
    public boolean isTablet;
    public boolean liveReady;
    public HashMap<String, String> requestParams;

    /**
     * A TV is a device in television UI mode or one whose screen density is DENSITY_TV.
     */
    public static boolean isTvMode(UiModeManager uiModeManager, int densityDpi) {
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || densityDpi == DisplayMetrics.DENSITY_TV;
    }

    /**
     * Immersive full screen: hides the status and navigation bars until the user swipes.
     */
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    public void onRequestFailed() {
    }

    public void onResponseReceived() {
    }

    public void openHome() {
    }

    public void openSection(String section) {
    }
}
