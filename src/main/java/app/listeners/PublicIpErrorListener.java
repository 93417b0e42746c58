package app.listeners;

import com.evvimex.kidopen.HomeActivity;

// SKELETON (issue 4)
public final class PublicIpErrorListener implements b1.q_2.a_2 {
    public final HomeActivity activity;

    public PublicIpErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
    }
}
