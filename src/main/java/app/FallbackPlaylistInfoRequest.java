package app;

import org.json.JSONObject;

import network.VolleyQueue;

/** The same request, sent to the address that the domain lookup gives. */
public class FallbackPlaylistInfoRequest extends PlaylistInfoRequest {
    public FallbackPlaylistInfoRequest(String url, JSONObject body, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
