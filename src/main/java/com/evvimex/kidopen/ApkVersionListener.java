package com.evvimex.kidopen;

// SKELETON (issue 4)
public final class ApkVersionListener implements b1.q_2.b_2 {
    public final HomeActivity activity;

    public ApkVersionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
    }
}
