/*
 * A request built with 1, the given URL and the two listeners. Its body values come from
 * HomeActivity.requestParams at the moment z is called, and its v map carries the form-urlencoded
 * Content-Type.
 */
package app.listeners;

import com.evvimex.kidopen.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class FormPostRequest extends c1.l_2 {
    public final HomeActivity activity;

    @Override
    public final Map<String, String> v() {
        return android.support.v4.media.b_2.g("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public final Map<String, String> z() {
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

    public FormPostRequest(HomeActivity activity, String url, b1.q_2.b_2 listener, b1.q_2.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }
}
