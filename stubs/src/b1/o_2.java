// Stand-in for the minified volley request base of the app's build: a volley Request whose public
// fields n (retry policy) and l (should cache) are applied by b1.p.a when it is queued.
package b1;

import com.android.volley.Request;

import network.VolleyQueue;

public abstract class o_2<T> extends Request<T> {
    public f_2 n;
    public boolean l = true;
    private final VolleyQueue.ResponseListener listener;

    public o_2(int method, String url, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
