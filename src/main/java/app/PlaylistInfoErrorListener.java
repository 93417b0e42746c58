package app;

import com.evvimex.kidopen.InstructionsActivity;

// SKELETON (issue 6)
public final class PlaylistInfoErrorListener implements b1.q_2.a_2 {
    public final InstructionsActivity activity;

    public PlaylistInfoErrorListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b1.s_2 error) {
    }
}
