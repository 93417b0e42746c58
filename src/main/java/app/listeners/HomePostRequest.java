/*
 * Volley form POST whose body comes from the requestParams map of the HomeActivity it was built
 * with.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.evvimex.kidopen.HomeActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HomePostRequest extends StringRequest {
    public final HomeActivity activity;

    /**
     * Reads requestParams when Volley asks for the body, not at construction, so later changes to
     * the map are sent. A null map sends no parameters; otherwise the entries are copied into a
     * fresh map.
     */
    @Override
    public final Map<String, String> getParams() {
        if (this.activity.requestParams == null) {
            return null;
        }
        Map<String, String> hashMap = new HashMap<>();
        for (String str : this.activity.requestParams.keySet()) {
            hashMap.put(str, this.activity.requestParams.get(str));
        }
        return hashMap;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }

    public HomePostRequest(HomeActivity homeActivity, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, str, responseListener, errorListener);
        this.activity = homeActivity;
    }
}
