// Stand-in for the image library's custom target: h cleared, k resource ready, f load failed,
// j load started.
package a2;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    public abstract void h(Drawable placeholder);

    public abstract void k(Object resource);

    public abstract void f(Drawable error);

    public abstract void j(Drawable placeholder);
}
