/*
 * Shows the device's first MAC address on a setup screen and reports it, with the platform name,
 * to the playlist service. onCreate picks a TV, tablet or phone layout, sets the background and
 * window mode, and stores the address in macAddress and, colon-encoded, in AppConfig. It then
 * wires the OK button to restart HomeActivity and POSTs an encrypted JSON body. If building that
 * request throws, fetchRegistrationUrl asks domainUrl for a base URL, and postDeviceInfo sends the
 * same payload there. macAddress is the shared state that each path reads.
 */
package com.evvimex.kidopen;

import android.app.ActionBar;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.listeners.AppConfig;
import app.ContextHelper;
import app.DeviceInfo;
import app.listeners.ErrorLogListener;
import app.FallbackPlaylistInfoListener;
import app.FallbackPlaylistInfoRequest;
import app.PlaylistInfoErrorListener;
import app.PlaylistInfoListener;
import app.PlaylistInfoRequest;

import crypto.CryptoUtil;

import org.json.JSONObject;

import base.CompatActivity;
import imageload.ImageLoader;
import network.RequestQueueProvider;
import target.ImageTarget;

public class InstructionsActivity extends CompatActivity {
    public static final int DEFAULT_MODE;
    public TextView deviceIdView;
    public TextView deviceKeyView;
    /**
     * Stays empty if no address can be read, and is then displayed and posted as it is.
     */
    public String macAddress = "";
    public Button okButton;
    public RelativeLayout topLayout;
    public boolean isTablet;
    /**
     * Filled in onCreate from the default display; its densityDpi takes part in the TV-layout
     * check.
     */
    public DisplayMetrics displayMetrics;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Builds a JSON object with mac_address and app_type, encrypts its text with CryptoUtil under
     * AppConfig.scrambledKey, and wraps the result as the data field of a second object. It POSTs
     * that object to the full URL passed in, uncached, with a 9000 ms timeout and one retry of
     * 9000 + 9000 × 1 = 18000 ms. An exception while building the request is printed, and nothing
     * is sent.
     */
    public static void postDeviceInfo(InstructionsActivity instructionsActivity, String str) {

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("mac_address", instructionsActivity.macAddress);
            jSONObject.put("app_type", AppConfig.platformName);
            String encryptedData = CryptoUtil.encrypt(AppConfig.scrambledKey, jSONObject.toString());
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("data", encryptedData);
            RequestQueue queue = RequestQueueProvider.obtain(instructionsActivity);
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(9000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            Request<?> request = new FallbackPlaylistInfoRequest(str, jSONObject2, new FallbackPlaylistInfoListener(instructionsActivity), new ErrorLogListener());
            request.setRetryPolicy(retryPolicy);
            request.setShouldCache(false);
            queue.add(request);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.d("InstructionsActivity", "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density + " " + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);





        // The TV check runs first, so a device that is both a TV and a tablet gets the TV layout.
        // A layout must be set before the findViewById calls below.
        if (HomeActivity.isTvMode((UiModeManager) getSystemService("uimode"), displayMetrics.densityDpi)) {
            setContentView(R.layout.activity_instructions_tv);
        } else if (isTablet) {
            setContentView(R.layout.activity_instructions);

        } else {
            setContentView(R.layout.activity_instructions_mobile);

        }
        try {
            this.topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            ImageLoader.retriever(this).get(this).load(R.drawable.settings_back11).p().f(j1.l_2.a).into(new ImageTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable drawable) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(InstructionsActivity.this, R.color.colorSettingBackground));
                }

                @Override
                public void onResourceReady(Object resource) {
                    topLayout.setBackground((Drawable) resource);

                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(InstructionsActivity.this, R.color.colorSettingBackground));


                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                }
            });
        } catch (Exception e) {
            // If the load cannot even be started, the plain setting colour is used instead.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();

        }
        // Tablets also hide the action bar and apply HomeActivity.hideSystemUi; other devices only
        // get full-screen (1024) and keep-screen-on (128).
        if (isTablet) {
            getWindow().addFlags(128);
            getWindow().addFlags(1024);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(1024);
            getWindow().addFlags(128);
        }
        ((TextView) findViewById(R.id.settings_text)).setTypeface(Typeface.createFromAsset(getAssets(), "santor.otf"));
        try {
            String[] addresses = DeviceInfo.getMacAddresses(this);
            // Both branches take the first address, so any other interfaces are ignored. The
            // AppConfig copy has each colon URL-encoded as %3A, so 01:23 becomes 01%3A23, while
            // macAddress keeps the raw form for display and the payload. An empty array throws
            // here and leaves macAddress empty.
            if (addresses.length > 1) {
                AppConfig.setEncodedMacAddress(addresses[0].replace(":", "%3A"));
                macAddress = addresses[0];
            } else {
                macAddress = addresses[0];
                AppConfig.setEncodedMacAddress(addresses[0].replace(":", "%3A"));
            }
        } catch (Exception e2) {
            e2.printStackTrace();

        }


        deviceIdView = (TextView) findViewById(R.id.device_id);
        deviceKeyView = (TextView) findViewById(R.id.device_key);
        okButton = (Button) findViewById(R.id.ok_button);
        deviceIdView.setText(macAddress);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(InstructionsActivity.this, HomeActivity.class);
                    intent.putExtra("playlist", "yes");
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 |
                    // 0x8000). The current task is cleared, and HomeActivity starts as its new
                    // root with playlist set to yes.
                    intent.setFlags(268468224);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The primary target is baseUrl plus playlistInfoPath; the body is built the same way
        // postDeviceInfo builds it.
        String str = AppConfig.baseUrl + AppConfig.playlistInfoPath;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("mac_address", macAddress);
            jSONObject.put("app_type", AppConfig.platformName);
            String encryptedData = CryptoUtil.encrypt(AppConfig.scrambledKey, jSONObject.toString());
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("data", encryptedData);
            RequestQueue queue = RequestQueueProvider.obtain(this);
            // Success and failure both go to listeners that receive this activity. The switch to
            // fetchRegistrationUrl below covers only exceptions thrown while building the request,
            // not network errors.
            Request<?> request = new PlaylistInfoRequest(str, jSONObject2, new PlaylistInfoListener(this), new PlaylistInfoErrorListener(this));
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(9000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(retryPolicy);
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e3) {
            fetchRegistrationUrl();
            e3.printStackTrace();
        }
    }

    /**
     * GETs domainUrl and expects a JSON object whose url field is a base address. It appends
     * playlistInfoPath and has postDeviceInfo post the device info there. No retry policy is set,
     * so the queue's default applies, and failures only reach StackTraceErrorListener. A response
     * without url throws inside the listener; the exception is printed and nothing is posted.
     */
    public final void fetchRegistrationUrl() {
        try {
            RequestQueue queue = RequestQueueProvider.obtain(this);
            Request<?> request = new StringRequest(Request.Method.GET, AppConfig.domainUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String obj) {
                    try {
                        InstructionsActivity.postDeviceInfo(InstructionsActivity.this, new JSONObject(obj).getString("url") + AppConfig.playlistInfoPath);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }, new StackTraceErrorListener());
            request.setShouldCache(false);
            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // All context calls the activity makes are then answered by the context that
        // ContextHelper.wrap returns.
        super.attachBaseContext(ContextHelper.wrap(context));
    }
}
