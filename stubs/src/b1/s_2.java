// Stand-in for the minified volley error: a VolleyError carrying the error volley reported.
package b1;

import com.android.volley.VolleyError;

public class s_2 extends VolleyError {
    public s_2(VolleyError cause) {
        super(cause);
    }
}
