// Stand-in for the image library's custom target: told when a load starts (with the placeholder),
// when the image is ready, when the load fails and when it is cleared.
package target;

import android.graphics.drawable.Drawable;

public abstract class ImageTarget<T> {
    public abstract void onLoadStarted(Drawable placeholder);

    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared(Drawable placeholder);
}
