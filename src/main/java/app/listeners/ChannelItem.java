package app.listeners;

/**
 * An entry of AppState's queue.
 */
public final class ChannelItem {
}
