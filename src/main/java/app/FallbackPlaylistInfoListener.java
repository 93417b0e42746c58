package app;

import com.evvimex.kidopen.InstructionsActivity;

/** The same listener, for the answer of the fallback request. */
public class FallbackPlaylistInfoListener extends PlaylistInfoListener {
    public FallbackPlaylistInfoListener(InstructionsActivity activity) {
        super(activity);
    }
}
