// Stand-in for the minified volley JsonObjectRequest: (method, url, JSON body or null, listener,
// error listener); the answer is delivered as a JSONObject.
package c1;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import b1.o_2;
import network.VolleyQueue;

public class h extends o_2<JSONObject> {
    private final JSONObject body;

    public h(int method, String url, JSONObject body, VolleyQueue.ResponseListener listener, VolleyQueue.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
