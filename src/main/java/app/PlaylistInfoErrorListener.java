package app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evvimex.kidopen.InstructionsActivity;

/**
 * The playlist service did not answer: asks the domain lookup for the service address instead.
 */
public final class PlaylistInfoErrorListener implements Response.ErrorListener {
    public final InstructionsActivity activity;

    public PlaylistInfoErrorListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.fetchRegistrationUrl();
    }
}
