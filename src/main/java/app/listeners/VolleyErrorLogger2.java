/*
 * Logs each error's toString under the TvSeriesMobileActivity tag, after the text "Volley error :
 * " passed to b_2.f.
 */
package app.listeners;

import android.util.Log;

public final class VolleyErrorLogger2 implements b1.q_2.a_2 {
    @Override
    public final void a(b1.s_2 error) {
        Log.d("TvSeriesMobileActivity",
                android.support.v4.media.b_2.f("Volley error : ").append(error.toString()).toString());
    }
}
