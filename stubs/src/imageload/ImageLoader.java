// Stand-in for the image library's readable entry point: the same retriever as d1.c_2.c.
package imageload;

import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static d1.ManagerRetriever retriever(Context context) {
        return d1.c_2.c(context);
    }
}
