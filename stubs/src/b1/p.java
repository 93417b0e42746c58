// Stand-in for the minified volley request queue: volley's RequestQueue, with a(request) applying
// the request's retry policy and cache flag before adding it.
package b1;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class p extends RequestQueue {
    public p(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> Request<T> a(o_2<T> request) {
        if (request.n != null) {
            request.setRetryPolicy(request.n);
        }
        request.setShouldCache(request.l);
        return add(request);
    }
}
