/*
 * Keeps the loaded channels, the queued items, the current selection and the EPG listings in
 * static fields, all created once when the class loads. Both methods take the lock object before
 * touching channels or queuedItems, so calls to them do not interleave. Code that uses those
 * public fields directly must hold the same lock to get that guarantee.
 */
package app.listeners;

import epg.EpgEntry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

public final class AppState {
    public static HashMap<String, Integer> indexByName;
    public static Object lock;
    public static Vector<Channel> channels;
    public static Vector<ChannelItem> queuedItems;
    public static ChannelItem currentItem;
    public static Channel currentChannel;
    public static Vector<EpgEntry> epgListings;

    static {
        new LinkedList<>();
        indexByName = new HashMap<>();
        new Vector<>();
        new Vector<>();
        lock = new Object();
        channels = new Vector<>();
        queuedItems = new Vector<>();
        currentItem = null;
        currentChannel = null;
        new Vector<>();
        new Vector<>();
        new Vector<>();
        epgListings = new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
        new Vector<>();
    }

    /**
     * Returns the names of the loaded channels.
     */
    public static Vector<String> channelNames() {
        synchronized (lock) {
            // A new Vector is built on each call, so the caller may change it without touching
            // channels.
            Vector<String> liveStreamNames = new Vector<>();
            for (Channel liveStream : channels) {
                liveStreamNames.add(liveStream.name);
            }
            return liveStreamNames;
        }
    }

    /**
     * Appends the given items to the queued items.
     */
    public static void queueItems(Vector<ChannelItem> items) {
        synchronized (lock) {
            // items must not be null, since Vector.addAll throws NullPointerException on a null
            // collection.
            queuedItems.addAll(items);
        }
    }
}
