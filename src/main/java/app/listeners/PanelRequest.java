/*
 * Builds each panel call. The constructor collects the form fields, getParams hands them to
 * Volley, and getHeaders sets a form-encoded content type. The address and credentials are read
 * from AppConfig when the request is built, so later changes don't affect a request already
 * queued.
 */
package app.listeners;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST to the panel (AppConfig.streamUrl + apiPathStd): the login, the action and one
 * optional field such as category_id; not cached, one retry.
 */
public class PanelRequest extends StringRequest {
    public final HashMap<String, String> params = new HashMap<>();

    public PanelRequest(String action, String key, String value, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, AppConfig.streamUrl + AppConfig.apiPathStd, listener, errorListener);
        params.put("username", AppConfig.userName);
        params.put("password", AppConfig.password);
        params.put("action", action);
        // Without a key, only the three base fields are sent. A key equal to one of them, such as
        // "action", overwrites it. Example: ("get_short_epg", "stream_id", "42") sends username,
        // password, action=get_short_epg and stream_id=42.
        if (key != null) {
            params.put(key, value);
        }
        // A 10000 ms timeout with one retry.
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
