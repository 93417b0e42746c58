// Stand-in for the minified volley Response holder: its listener interfaces b_2 (a(response)) and
// a_2 (a(error)), which are the readable network.VolleyQueue listeners under other method names.
package b1;

import com.android.volley.VolleyError;

import network.VolleyQueue;

public final class q_2 {
    private q_2() {
    }

    public interface b_2 extends VolleyQueue.ResponseListener {
        void a(Object response);

        @Override
        default void onSuccess(Object response) {
            a(response);
        }
    }

    public interface a_2 extends VolleyQueue.ErrorListener {
        void a(s_2 error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(error instanceof s_2 ? (s_2) error : new s_2(error));
        }
    }
}
