/*
 * Handles the playlist service's answer on the activation screen. A false status shows the
 * server's message. A true status shows the device key and, when a playlist object is present,
 * copies its four fields into AppConfig and into "loginauthprefs", under the same keys
 * HomeActivity.onCreate reads to log in.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import com.evvimex.kidopen.InstructionsActivity;

import org.json.JSONObject;

import app.listeners.AppConfig;

/**
 * Shows the device key, or the refusal message, and saves a playlist that comes with the key to
 * "loginauthprefs" and AppConfig, where the login reads it.
 */
public class PlaylistInfoListener implements Response.Listener<JSONObject> {
    public final InstructionsActivity activity;

    public PlaylistInfoListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            if (!json.getBoolean("status")) {
                activity.deviceKeyView.setText(json.getString("message"));
                return;
            }
            activity.deviceKeyView.setText(json.getString("device_key"));
            JSONObject playlist = json.optJSONObject("playlist");
            // All four fields are required: a missing one throws, which leaves the fields set
            // before it in AppConfig and writes nothing to the preferences.
            if (playlist != null) {
                AppConfig.streamUrl = playlist.getString("url");
                AppConfig.userName = playlist.getString("username");
                AppConfig.password = playlist.getString("password");
                AppConfig.backupUrl = playlist.getString("backup_url");
                SharedPreferences.Editor editor = activity.getSharedPreferences("loginauthprefs", Context.MODE_PRIVATE).edit();
                editor.putString("url", AppConfig.streamUrl);
                editor.putString("username", AppConfig.userName);
                editor.putString("password", AppConfig.password);
                editor.putString("backup_url", AppConfig.backupUrl);
                // apply writes in the background; the values are already in AppConfig for this
                // run.
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
