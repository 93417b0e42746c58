package app;

import com.android.volley.Response;

import org.json.JSONObject;

/** The same request, sent to the address that the domain lookup gives. */
public class FallbackPlaylistInfoRequest extends PlaylistInfoRequest {
    public FallbackPlaylistInfoRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
