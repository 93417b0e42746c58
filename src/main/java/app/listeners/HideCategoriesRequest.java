/*
 * A Volley POST request for HideMobileCatActivity that sends form-encoded fields copied from the
 * activity's requestParams map. The reply text goes to the given listener and failures go to the
 * error listener. Volley asks for the params when it builds the body, so entries placed in the map
 * before then are sent.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.evvimex.kidopen.HideMobileCatActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HideCategoriesRequest extends StringRequest {
    public final HideMobileCatActivity activity;

    public HideCategoriesRequest(HideMobileCatActivity activity, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, str, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public final Map<String, String> getParams() {
        // Returning null leaves the POST without form fields.
        if (this.activity.requestParams == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        for (String str : this.activity.requestParams.keySet()) {
            // Every value must be a String, or this cast throws.
            hashMap.put(str, (String) this.activity.requestParams.get(str));
        }
        return hashMap;
    }
}
