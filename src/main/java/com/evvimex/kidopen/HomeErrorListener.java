package com.evvimex.kidopen;

import android.widget.Toast;

/**
 * The backup address did not answer either: the spinner stops and the user is told.
 */
public final class HomeErrorListener implements b1.q_2.a_2 {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
        activity.hideProgress();
        Toast.makeText(activity, R.string.home_server_unreachable, Toast.LENGTH_LONG).show();
    }
}
