package app;

import org.json.JSONObject;

import network.VolleyQueue;

// SKELETON (issue 6)
public class FallbackPlaylistInfoRequest extends PlaylistInfoRequest {
    public FallbackPlaylistInfoRequest(String url, JSONObject body, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
