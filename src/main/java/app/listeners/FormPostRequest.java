/*
 * A request built with 1, the given URL and the two listeners. Its body values come from
 * HomeActivity.requestParams at the moment z is called, and its v map carries the form-urlencoded
 * Content-Type.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.evvimex.kidopen.HomeActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FormPostRequest extends StringRequest {
    public final HomeActivity activity;

    @Override
    public final Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public final Map<String, String> getParams() {
        if(this.activity.requestParams == null) {
            return null;
        }

        // A fresh copy is made on each call, so later edits to requestParams do not change a map
        // already returned.
        Map<String, String> params = new HashMap<>();
        for(String key: this.activity.requestParams.keySet()) {
            params.put(key, this.activity.requestParams.get(key));
        }

        return params;
    }

    public FormPostRequest(HomeActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }
}
