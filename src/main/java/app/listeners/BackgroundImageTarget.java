/*
 * Image-load callbacks for the settings screen background, which reach the screen through the
 * response listener's activity. A loaded drawable becomes the top layout's background and a
 * failure sets colorSettingBackground. The started and cleared callbacks do nothing, so no
 * placeholder is shown.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evvimex.kidopen.R;

import target.ImageTarget;


/** Puts the remote background on the settings screen's top layout; a failed load leaves the plain colour. */
public final class BackgroundImageTarget extends ImageTarget<Drawable> {
    public final SettingResponseListener listener;

    public BackgroundImageTarget(SettingResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource) {
        // The resource arrives as Object and is cast, so the load must produce a Drawable.
        listener.activity.topLayout.setBackground((Drawable) resource);
    }

    @Override
    public void onLoadFailed(Drawable error) {
        listener.activity.topLayout.setBackgroundColor(ContextCompat.getColor(listener.activity, R.color.colorSettingBackground));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }
}
