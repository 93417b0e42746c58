/*
 * Picks the TV, tablet or phone layout and wires its single button, which opens
 * InstructionsActivity through the hosting activity. The button gets the same LeftKeyListener that
 * bindChoices puts on a page's first box, so D-pad left from it leaves the page for the settings
 * list.
 */
package options;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvimex.kidopen.InstructionsActivity;
import com.evvimex.kidopen.R;

import app.listeners.LeftKeyListener;
import settings.SettingsPage;

/** Settings page with the way to device activation. */
public class MoreOptionsFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_more_options_tv, R.layout.fragment_more_options, R.layout.fragment_more_options_mobile);
        Button activationButton = (Button) inflate.findViewById(R.id.device_activation_button);
        activationButton.setOnKeyListener(new LeftKeyListener(this));
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started without flags, so Back from the instructions screen
                // returns here.
                getActivity().startActivity(new Intent(getActivity(), InstructionsActivity.class));
            }
        });
        return inflate;
    }
}
