package app;

import org.json.JSONObject;

import network.VolleyQueue;

/** A JSON POST of the encrypted device info to the playlist-information service. */
public class PlaylistInfoRequest extends c1.h {
    public PlaylistInfoRequest(String url, JSONObject body, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
    }
}
