package app.listeners;

import com.evvimex.kidopen.HomeActivity;

/**
 * Shows the device's public address as the IP check returned it.
 */
public final class PublicIpListener implements b1.q_2.b_2 {
    public final HomeActivity activity;

    public PublicIpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        activity.publicIpText.setText(((String) response).trim());
    }
}
