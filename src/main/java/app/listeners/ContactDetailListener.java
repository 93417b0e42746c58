/*
 * Fills the home screen's contact text from the JSON answer, with one line each for email, phone,
 * whatsapp and website, in that order.
 */
package app.listeners;

import com.android.volley.Response;

import com.evvimex.kidopen.HomeActivity;

import org.json.JSONObject;

/**
 * Shows the provider's contact details, one field a line.
 */
public final class ContactDetailListener implements Response.Listener<JSONObject> {
    public final HomeActivity activity;

    public ContactDetailListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject contact) {
        // optString gives an empty string for a missing field, so a gap shows as a blank line
        // rather than an error.
        activity.contactText.setText(contact.optString("email") + "\n" + contact.optString("phone") + "\n"
                + contact.optString("whatsapp") + "\n" + contact.optString("website"));
    }
}
