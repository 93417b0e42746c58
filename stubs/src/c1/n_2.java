// Stand-in for the minified Volley.newRequestQueue: one started queue per process, built by hand
// from a disk cache and a HurlStack network.
package c1;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import b1.p;

public final class n_2 {
    private static p queue;

    private n_2() {
    }

    public static synchronized p a(Context context) {
        if (queue == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new p(new DiskBasedCache(dir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
