package app.listeners;

import com.evvimex.kidopen.HomeActivity;

import org.json.JSONObject;

/**
 * Shows the provider's contact details, one field a line.
 */
public final class ContactDetailListener implements b1.q_2.b_2 {
    public final HomeActivity activity;

    public ContactDetailListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        JSONObject contact = (JSONObject) response;
        activity.contactText.setText(contact.optString("email") + "\n" + contact.optString("phone") + "\n"
                + contact.optString("whatsapp") + "\n" + contact.optString("website"));
    }
}
