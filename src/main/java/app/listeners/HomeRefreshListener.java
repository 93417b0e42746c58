package app.listeners;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.HomeErrorListener;

/**
 * Error handler for the home request. It reports the failure, sets both the stream and EPG bases
 * to AppConfig.pin, and sends a new home request against that base on a fresh queue.
 */
public final class HomeRefreshListener implements b1.q_2.a_2 {
    public final HomeActivity activity;

    @Override
    public final void a(b1.s_2 error) {
        this.activity.onRequestFailed();
        AppConfig.streamUrl = AppConfig.pin;
        String str = AppConfig.pin;
        AppConfig.epgUrl = str;
        HomeActivity homeActivity = this.activity;
        b1.p newRequestQueue = c1.n_2.a(homeActivity);
        b1.o_2 homeRequest = new HomeRequest(homeActivity,
                android.support.v4.media.b_2.f(str).append(AppConfig.apiPathStd).toString(),
                new LoginResponseListener(homeActivity), new HomeErrorListener(homeActivity));
        homeRequest.n = new b1.f_2(10000, 2);
        homeRequest.l = false;
        newRequestQueue.a(homeRequest);
    }

    public HomeRefreshListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
