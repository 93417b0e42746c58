/*
 * Reads a JSON object response for the settings screen. When it has a "back" key, it loads the
 * image at that URL through ImageLoader into a BackgroundImageTarget built around this listener.
 */
package app.listeners;

import com.android.volley.Response;

import com.evvimex.kidopen.SettingActivity;

import org.json.JSONObject;

import imageload.ImageLoader;

public final class SettingResponseListener implements Response.Listener<String> {

    public final SettingActivity activity;

    public SettingResponseListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        // A null body, invalid JSON, or a response without "back" loads nothing.
        if (str != null) {
            try {
                JSONObject obj1 = new JSONObject(str);
                if (obj1.has("back")) {
                    ImageLoader.with(activity)
                            .load(obj1.getString("back"))
                            .p()
                            .f(j1.l_2.a)
                            .into(new BackgroundImageTarget(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
