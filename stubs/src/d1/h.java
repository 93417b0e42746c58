// Stand-in for the image library's request builder. A drawable resource loads at once; a URL is
// fetched on a background thread, decoded with BitmapFactory and delivered on the main looper,
// after the placeholder. A failure reaches the target's failed callback. Cache and strategy calls
// (p, f) change nothing and return the same builder.
package d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class h<T> {
    private final Context context;
    private final int resId;
    private final String url;
    private int placeholderId;

    h(Context context, int resId, String url) {
        this.context = context;
        this.resId = resId;
        this.url = url;
    }

    public h<T> k(int placeholder) {
        this.placeholderId = placeholder;
        return this;
    }

    public h<T> p() {
        return this;
    }

    public h<T> f(j1.l_2 strategy) {
        return this;
    }

    public void y(final ImageView view) {
        w(new a2.c_2<T>() {
            @Override
            public void h(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void k(Object resource) {
                view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void f(Drawable error) {
                view.setImageDrawable(error);
            }

            @Override
            public void j(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    public void into(a2.c_2<T> target) {
        w(target);
    }

    public void w(final a2.c_2<T> target) {
        final Drawable placeholder = placeholderId != 0 ? context.getDrawable(placeholderId) : null;
        target.j(placeholder);
        if (url == null) {
            try {
                target.k(context.getDrawable(resId));
            } catch (Exception e) {
                target.f(placeholder);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap loaded = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            target.k(new BitmapDrawable(context.getResources(), loaded));
                        } else {
                            target.f(placeholder);
                        }
                    }
                });
            }
        }).start();
    }
}
