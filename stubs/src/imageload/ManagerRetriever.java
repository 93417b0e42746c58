// Stand-in for the image library's request-manager retriever.
package imageload;

import android.app.Activity;

public class ManagerRetriever {
    public RequestManager get(Activity activity) {
        return new RequestManager(activity);
    }
}
