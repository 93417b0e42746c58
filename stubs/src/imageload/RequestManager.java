// Stand-in for the image library's request manager: load(resId) and load(url) start a request
// builder.
package imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(int resId) {
        return new RequestBuilder<>(context, resId, null);
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, 0, url);
    }
}
