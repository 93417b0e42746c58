package app.listeners;

import android.util.Log;

/**
 * Logs the error at debug level under the tag "mylog" and does nothing else.
 */
public final class VolleyErrorLogger implements b1.q_2.a_2 {
    @Override
    public final void a(b1.s_2 error) {
        Log.d("mylog", android.support.v4.media.b_2.f("Volley error : ").append(error.toString()).toString());
    }
}
