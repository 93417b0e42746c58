package app;

import org.json.JSONObject;

import network.VolleyQueue;

// SKELETON (issue 6)
public class PlaylistInfoRequest extends c1.h {
    public PlaylistInfoRequest(String url, JSONObject body, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(1, url, body, listener, errorListener);
    }
}
