package app.listeners;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

/**
 * The IP check failed: the public address view says it is not available.
 */
public final class PublicIpErrorListener implements b1.q_2.a_2 {
    public final HomeActivity activity;

    public PublicIpErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
        activity.publicIpText.setText(R.string.home_public_ip_not_available);
    }
}
