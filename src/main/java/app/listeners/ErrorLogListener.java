/*
 * Handles an error callback by printing its stack trace and nothing more.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
