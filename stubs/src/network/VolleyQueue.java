// Stand-in for the network library's readable listener names: a response listener (onSuccess) and
// an error listener (volley's onErrorResponse); b1.q_2's listeners are subtypes of these.
package network;

import com.android.volley.Response;

public final class VolleyQueue {
    private VolleyQueue() {
    }

    public interface ResponseListener {
        void onSuccess(Object response);
    }

    public interface ErrorListener extends Response.ErrorListener {
    }
}
