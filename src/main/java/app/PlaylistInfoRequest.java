package app;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A JSON POST of the encrypted device info to the playlist-information service. */
public class PlaylistInfoRequest extends JsonObjectRequest {
    public PlaylistInfoRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
    }
}
