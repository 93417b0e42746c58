// Stand-in for the network library's readable queue accessor: the same queue as c1.n_2.a.
package network;

import android.content.Context;

public final class RequestQueueProvider {
    private RequestQueueProvider() {
    }

    public static b1.p obtain(Context context) {
        return c1.n_2.a(context);
    }
}
