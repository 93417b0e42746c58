package com.evvimex.kidopen;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The backup address did not answer either: the spinner stops and the user is told.
 */
public final class HomeErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        Toast.makeText(activity, R.string.home_server_unreachable, Toast.LENGTH_LONG).show();
    }
}
