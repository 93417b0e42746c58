/*
 * Checks the version answer on the home screen. When update_available is true, an AlertDialog
 * shows the latest version through home_new_version. Update opens SettingActivity, where the
 * update is performed, and Later closes the dialog through CancelDialogListener.
 */
package com.evvimex.kidopen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

import app.listeners.CancelDialogListener;

/**
 * Reads the server's version answer; when a newer app is out, a dialog offers the update, which
 * the settings page performs.
 */
public final class ApkVersionListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public ApkVersionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optBoolean treats a missing field as false, so an answer without it shows nothing.
            if (!json.optBoolean("update_available")) {
                return;
            }
            // latest_version is required: if it is absent, getString throws before show, and the
            // catch below only prints the error.
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.home_new_version, json.getString("latest_version")))
                    .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(activity, SettingActivity.class));
                        }
                    })
                    .setNegativeButton(R.string.home_later, new CancelDialogListener())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
