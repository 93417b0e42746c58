// Stand-in for the minified volley retry policy: volley's DefaultRetryPolicy(timeoutMs, retries).
package b1;

import com.android.volley.DefaultRetryPolicy;

public class f_2 extends DefaultRetryPolicy {
    public f_2(int timeoutMs, int retries) {
        super(timeoutMs, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
