/*
 * Logs each error's toString under the TvSeriesMobileActivity tag, after the text "Volley error :
 * " passed to b_2.f.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

public final class VolleyErrorLogger2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("TvSeriesMobileActivity",
                android.support.v4.media.b_2.f("Volley error : ").append(error.toString()).toString());
    }
}
