/*
 * Shows one of three settings screens, chosen by TV mode first and then the tablet flag, and wires
 * its single button to open the system Settings screen. The button's key listener passes a left
 * D-pad press on to SettingActivity.requestListFocus, which lets focus move from this pane to the
 * activity's list.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import android.app.Fragment;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;
import com.evvimex.kidopen.SettingActivity;

public class SettingsFragment extends Fragment {

    public boolean isTablet;

    public DisplayMetrics displayMetrics;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        isTablet = getResources().getBoolean(R.bool.isTablet);

        displayMetrics = new DisplayMetrics();
        // Only densityDpi from the filled metrics is used, as input to HomeActivity.isTvMode.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int rID = R.layout.fragment_all_settings;
        UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);

        boolean isTvMode = HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi);
        if(isTvMode){
            rID = R.layout.fragment_all_settings_tv;
        }else if(isTablet){
            rID = R.layout.fragment_all_settings;
        }else{
            rID = R.layout.fragment_all_settings_mobile;
        }

        // Inflate the layout for this fragment
        View mainView = inflater.inflate(rID, container, false);

        // Every layout variant needs a view with the id open_all_settings_btn; without it button1
        // is null and the next call throws.
        Button button1 = mainView.findViewById(R.id.open_all_settings_btn);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                // ACTION_SETTINGS targets the platform Settings screen, and the intent is passed
                // to b0 along with 0.
                startActivityForResult(mIntent, 0);
            }
        });

        button1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a left press acts, so one press gives one
                // requestListFocus call. The cast needs getActivity() to be a SettingActivity.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((SettingActivity)getActivity()).requestListFocus();
                    // Both branches return false, leaving the event unconsumed, so default key
                    // handling still runs after this listener.
                    return false;
                }
                return false;
            }});

        return mainView;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
