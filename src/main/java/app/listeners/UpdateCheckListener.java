/*
 * Parses the update server's JSON answer for FragmentUpdate. When update_available is true, it
 * stores apk_url on the fragment, appends the latest version to the new-version text, hides the
 * loading layout and reveals the update button. When it is false, it calls showNoUpdate.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;

import com.evvimex.kidopen.R;

import org.json.JSONObject;

/** The update server's answer: a newer version shows the update button, else "no update". */
public final class UpdateCheckListener implements Response.Listener<String> {
    public final FragmentUpdate fragment;

    public UpdateCheckListener(FragmentUpdate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            if (answer.getBoolean("update_available")) {
                fragment.apkUrl = answer.getString("apk_url");
                fragment.checkingText.setText(fragment.getResources().getString(R.string.new_version_available) + answer.getString("latest_version"));
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.updateButton.setVisibility(View.VISIBLE);
            } else {
                fragment.showNoUpdate();
            }
        } catch (Exception e) {
            // A malformed answer or a missing field is only printed, so the screen stays as it
            // was, loading layout included.
            e.printStackTrace();
        }
    }
}
