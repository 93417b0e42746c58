// Stand-in for the minified image-loading library's entry point: h(activity) gives a request
// manager, c(context) a retriever of managers. See d1.h for how images load.
package d1;

import android.app.Activity;
import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static k h(Activity activity) {
        return new k(activity);
    }

    public static ManagerRetriever c(Context context) {
        return new ManagerRetriever();
    }
}
