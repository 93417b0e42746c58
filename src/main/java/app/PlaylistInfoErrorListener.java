package app;

import com.evvimex.kidopen.InstructionsActivity;

/**
 * The playlist service did not answer: asks the domain lookup for the service address instead.
 */
public final class PlaylistInfoErrorListener implements b1.q_2.a_2 {
    public final InstructionsActivity activity;

    public PlaylistInfoErrorListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
        activity.fetchRegistrationUrl();
    }
}
