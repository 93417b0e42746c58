package app.listeners;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.HomeErrorListener;

import network.RequestQueueProvider;

/**
 * Error handler for the home request. It reports the failure, sets both the stream and EPG bases
 * to AppConfig.backupUrl, and sends a new home request against that base.
 */
public final class HomeRefreshListener implements Response.ErrorListener {
    public final HomeActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.onRequestFailed();
        AppConfig.streamUrl = AppConfig.backupUrl;
        String str = AppConfig.backupUrl;
        AppConfig.epgUrl = str;
        HomeActivity homeActivity = this.activity;
        RequestQueue newRequestQueue = RequestQueueProvider.obtain(homeActivity);
        Request<?> homeRequest = new HomeRequest(homeActivity,
                str + AppConfig.apiPathStd,
                new LoginResponseListener(homeActivity), new HomeErrorListener(homeActivity));
        homeRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        homeRequest.setShouldCache(false);
        newRequestQueue.add(homeRequest);
    }

    public HomeRefreshListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
