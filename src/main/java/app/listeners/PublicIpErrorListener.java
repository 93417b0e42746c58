package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

/**
 * The IP check failed: the public address view says it is not available.
 */
public final class PublicIpErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public PublicIpErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.publicIpText.setText(R.string.home_public_ip_not_available);
    }
}
