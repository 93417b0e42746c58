package app;

import com.evvimex.kidopen.InstructionsActivity;

// SKELETON (issue 6)
public class PlaylistInfoListener implements b1.q_2.b_2 {
    public final InstructionsActivity activity;

    public PlaylistInfoListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
    }
}
