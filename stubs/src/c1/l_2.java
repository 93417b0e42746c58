// Stand-in for the minified volley StringRequest: v() and z() are the headers and form-params
// hooks that volley's getHeaders() and getParams() call.
package c1;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

import b1.o_2;
import network.VolleyQueue;

public class l_2 extends o_2<String> {
    public l_2(int method, String url, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map<String, String> v() {
        return Collections.emptyMap();
    }

    public Map<String, String> z() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return v();
    }

    @Override
    public Map<String, String> getParams() {
        return z();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
