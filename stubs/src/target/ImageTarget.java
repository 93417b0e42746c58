// Stand-in for the image library's readable target: a2.c_2 under readable callback names.
package target;

import android.graphics.drawable.Drawable;

public abstract class ImageTarget<T> extends a2.c_2<T> {
    public abstract void onLoadStarted(Drawable placeholder);

    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared(Drawable placeholder);

    @Override
    public final void h(Drawable placeholder) {
        onLoadCleared(placeholder);
    }

    @Override
    public final void k(Object resource) {
        onResourceReady(resource);
    }

    @Override
    public final void f(Drawable error) {
        onLoadFailed(error);
    }

    @Override
    public final void j(Drawable placeholder) {
        onLoadStarted(placeholder);
    }
}
