// Stand-in for the image library's request-manager retriever; get is the readable name of c.
package d1;

import android.app.Activity;

public class ManagerRetriever {
    public k c(Activity activity) {
        return new k(activity);
    }

    public k get(Activity activity) {
        return c(activity);
    }
}
