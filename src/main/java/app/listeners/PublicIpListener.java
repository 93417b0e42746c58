package app.listeners;

import com.evvimex.kidopen.HomeActivity;

// SKELETON (issue 4)
public final class PublicIpListener implements b1.q_2.b_2 {
    public final HomeActivity activity;

    public PublicIpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
    }
}
