/*
 * Builds the app-information screen in its TV, tablet or mobile layout. It fills the screen with
 * this package's version name and code, puts AppConfig.expiryText in the expiry field, and shows
 * two device MAC readings from DeviceIdUtil. Everything after inflation sits in one try block, so
 * a failure such as a missing view stops the filling at that point without a log. The inflated
 * view is still returned.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Fragment;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

public class AppInfoFragment extends Fragment {


    public AppInfoFragment() {
        // Required empty public constructor
    }

    public boolean isTablet;
    public DisplayMetrics displayMetrics;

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
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int rID = R.layout.fragment_app_info;
        UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);

        boolean isTvMode = HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi);

        // The TV check comes first, so a TV-mode device gets the TV layout whatever isTablet says.
        if(isTvMode){
            rID = R.layout.fragment_app_info_tv;
        }else if(isTablet){
            rID = R.layout.fragment_app_info;
        }else{
            rID = R.layout.fragment_app_info_mobile;
        }

        // Inflate the layout for this fragment
        View mainView = inflater.inflate(rID, container, false);

        String verName = "";
        int verCode = 0;

        try {
            // Looks up this app's own package by name; flags 0 asks for no extra package details.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            verName = pInfo.versionName;
            verCode = pInfo.versionCode;
            TextView aVer = (TextView) mainView.findViewById(R.id.app_version);
            TextView aVerCode = (TextView) mainView.findViewById(R.id.app_versioncode);
            TextView aInfo = (TextView) mainView.findViewById(R.id.appversioninfo);
            TextView aExpiry = (TextView) mainView.findViewById(R.id.app_expiry);

            // Prefixing with an empty string turns the name and the integer code into text.
            aVer.setText("" + verName);
            aVerCode.setText(""+verCode);
            aInfo.setText(getResources().getString(R.string.current_application_version)+verName);
            aExpiry.setText(""+AppConfig.expiryText);

            TextView aMacid = (TextView) mainView.findViewById(R.id.app_mac1);
            TextView aMacid2 = (TextView) mainView.findViewById(R.id.app_mac2);
            // The MAC lookups have their own catch, so a failure here is printed and does not
            // affect the version fields already set.
            try {
                String macid0 = "" + getResources().getString(R.string.no_macid_available);

                // Falls back to the no_macid_available string when getMacId gives null or an
                // empty string; getMacId is called up to three times for this one value.
                if (DeviceIdUtil.getMacId(getActivity()) != null && !DeviceIdUtil.getMacId(getActivity()).isEmpty()) {
                    macid0 = "" + DeviceIdUtil.getMacId(getActivity());
                }

                aMacid.setText(macid0);

                String macid1 = "" + getResources().getString(R.string.no_macid_available);

                // The second view shows getAltMacId, which takes no context, with the same
                // fallback.
                if (DeviceIdUtil.getAltMacId() != null && !DeviceIdUtil.getAltMacId().isEmpty()) {
                    macid1 = "" + DeviceIdUtil.getAltMacId();
                }

                aMacid2.setText(macid1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ignored) {
        }

        return mainView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
