package app.listeners;

import com.android.volley.Response;

import com.evvimex.kidopen.HomeActivity;

/**
 * Shows the device's public address as the IP check returned it.
 */
public final class PublicIpListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public PublicIpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.publicIpText.setText(response.trim());
    }
}
