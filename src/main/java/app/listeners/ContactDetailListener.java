package app.listeners;

import com.evvimex.kidopen.HomeActivity;

// SKELETON (issue 4)
public final class ContactDetailListener implements b1.q_2.b_2 {
    public final HomeActivity activity;

    public ContactDetailListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
    }
}
