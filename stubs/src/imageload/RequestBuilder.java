// Stand-in for the image library's request builder. A drawable resource loads at once; a URL is
// fetched on a background thread, decoded with BitmapFactory and delivered on the main looper,
// after the placeholder. A failure reaches the target's failed callback. The calls p and f change
// nothing and return the same builder.
package imageload;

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

import target.ImageTarget;

public class RequestBuilder<T> {
    private final Context context;
    private final int resId;
    private final String url;
    private int placeholderId;

    RequestBuilder(Context context, int resId, String url) {
        this.context = context;
        this.resId = resId;
        this.url = url;
    }

    public RequestBuilder<T> placeholder(int placeholder) {
        this.placeholderId = placeholder;
        return this;
    }

    public RequestBuilder<T> p() {
        return this;
    }

    public RequestBuilder<T> f(j1.l_2 strategy) {
        return this;
    }

    public void into(final ImageView view) {
        into(new ImageTarget<T>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Object resource) {
                view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadFailed(Drawable error) {
                view.setImageDrawable(error);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    public void into(final ImageTarget<T> target) {
        final Drawable placeholder = placeholderId != 0 ? context.getDrawable(placeholderId) : null;
        target.onLoadStarted(placeholder);
        if (url == null) {
            try {
                target.onResourceReady(context.getDrawable(resId));
            } catch (Exception e) {
                target.onLoadFailed(placeholder);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a new thread, with no cache, and nothing cancels an earlier load into
        // the same target. With two calls on one view, the answer that arrives last wins even if
        // it was requested first, whereas the library cancels the earlier request on that view.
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
                            target.onResourceReady(new BitmapDrawable(context.getResources(), loaded));
                        } else {
                            target.onLoadFailed(placeholder);
                        }
                    }
                });
            }
        }).start();
    }
}
