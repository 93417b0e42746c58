// Stand-in for the image library's request manager: m(resId) / load(resId) and n(url) start a
// request builder (d1.h).
package d1;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class k {
    private final Context context;

    public k(Context context) {
        this.context = context;
    }

    public h<Drawable> m(int resId) {
        return new h<>(context, resId, null);
    }

    public h<Drawable> n(String url) {
        return new h<>(context, 0, url);
    }

    public h<Drawable> load(int resId) {
        return m(resId);
    }
}
