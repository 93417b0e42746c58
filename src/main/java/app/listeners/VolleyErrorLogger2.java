/*
 * Logs each error's toString under the TvSeriesMobileActivity tag, after the text "Volley error : ".
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorLogger2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("TvSeriesMobileActivity",
                "Volley error : " + error.toString());
    }
}
