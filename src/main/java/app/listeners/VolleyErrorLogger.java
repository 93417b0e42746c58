/*
 * Error listener that only logs each failed request at debug level under the mylog tag.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorLogger implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("mylog", "Volley error : " + error.toString());
    }
}
