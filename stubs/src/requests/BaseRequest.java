// Stand-in for the network library's readable base request: the same request as c1.l_2, whose
// subclasses override getHeaders()/getParams() directly.
package requests;

import network.VolleyQueue;

public class BaseRequest extends c1.l_2 {
    public BaseRequest(int method, String url, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
