// Stand-in for the network library's queue accessor: one started volley queue per process, built by
// hand from a disk cache and a HurlStack network.
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class RequestQueueProvider {
    private static RequestQueue queue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue obtain(Context context) {
        if (queue == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(dir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
