package app.listeners;

/**
 * A live channel of the panel: its name and stream id.
 */
public final class Channel {
    public final String name;
    public final int streamId;

    public Channel(String name, int streamId) {
        this.name = name;
        this.streamId = streamId;
    }
}
