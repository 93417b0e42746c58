// Stand-in for the network library's readable string request: the same request as c1.l_2.
package network;

public class TextRequest extends c1.l_2 {
    public TextRequest(int method, String url, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
