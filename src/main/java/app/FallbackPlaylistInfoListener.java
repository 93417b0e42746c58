package app;

import com.evvimex.kidopen.InstructionsActivity;

// SKELETON (issue 6)
public class FallbackPlaylistInfoListener extends PlaylistInfoListener {
    public FallbackPlaylistInfoListener(InstructionsActivity activity) {
        super(activity);
    }
}
