// Stand-in for the image library's entry point: with(activity) gives a request manager,
// retriever(context) a retriever of managers. See RequestBuilder for how images load.
package imageload;

import android.app.Activity;
import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static ManagerRetriever retriever(Context context) {
        return new ManagerRetriever();
    }
}
