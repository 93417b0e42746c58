package com.evvimex.kidopen;

// SKELETON (issue 4)
public final class HomeErrorListener implements b1.q_2.a_2 {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
    }
}
