/*
 * Builds the PIN page and checks the two entries on each Submit press. Only two equal four-digit
 * entries are saved, and every press ends in one toast that says which case applied. The PIN goes
 * into the Preferences file, the same file EpisodeTracker uses.
 */
package settings;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evvimex.kidopen.R;

import app.listeners.LeftKeyListener;

/** Settings page that sets the parental PIN, stored in Preferences under parental_pin. */
public class ParentalControlFragment extends Fragment {
    public EditText passwordEntry;
    public EditText confirmEntry;
    public Button submitButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_parental_control_tv, R.layout.fragment_parental_control, R.layout.fragment_parental_control_mobile);
        passwordEntry = (EditText) inflate.findViewById(R.id.parental_password);
        confirmEntry = (EditText) inflate.findViewById(R.id.parental_confirm);
        submitButton = (Button) inflate.findViewById(R.id.parental_submit);
        // Only the first field gets the LeftKeyListener, so D-pad left from it hands focus back to
        // the settings list.
        passwordEntry.setOnKeyListener(new LeftKeyListener(this));
        // The hints wrap on a narrow page: a single-line field would cut them.
        passwordEntry.setHorizontallyScrolling(false);
        confirmEntry.setHorizontallyScrolling(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = passwordEntry.getText().toString();
                int message;
                // matches tests the whole text, so "123", "12345" and "12a4" all fail; if either
                // entry fails, this message is chosen before any comparison.
                if (!pin.matches("\\d{4}") || !confirmEntry.getText().toString().matches("\\d{4}")) {
                    message = R.string.parental_pin_not_four_digits;
                } else if (!pin.equals(confirmEntry.getText().toString())) {
                    // Both entries are four digits at this point, so a pair such as 1234 and 1243
                    // reaches this mismatch case.
                    message = R.string.parental_pins_do_not_match;
                } else {
                    // commit writes synchronously, so the PIN is stored before the success toast
                    // shows; any earlier PIN is overwritten.
                    getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putString("parental_pin", pin).commit();
                    message = R.string.parental_pin_saved;
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        return inflate;
    }
}
