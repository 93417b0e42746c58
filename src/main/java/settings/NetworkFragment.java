/*
 * Reads the active network once while building the view and writes one status text into it: not
 * connected, online over Wi-Fi, Ethernet or mobile data, or plain online for any other type. The
 * button opens the system wireless settings. The status is not watched, so a change made there
 * shows only when the view is built again.
 */
package settings;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvimex.kidopen.R;

import app.listeners.LeftKeyListener;

/** Settings page that says whether and how the device is online, with a way to the system network settings. */
public class NetworkFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = SettingsPage.inflate(this, layoutInflater, viewGroup, R.layout.fragment_network_tv, R.layout.fragment_network, R.layout.fragment_network_mobile);
        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // treats that like a dropped connection.
        NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // This default covers both a null info and one that exists but is not connected, for
        // example while it is still connecting.
        int status = R.string.network_not_connected;
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    status = R.string.network_online_wifi;
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    status = R.string.network_online_ethernet;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    status = R.string.network_online_mobile;
                    break;
                // Any other connected type, such as Bluetooth or VPN, falls here.
                default:
                    status = R.string.network_online;
            }
        }
        ((TextView) inflate.findViewById(R.id.network_status)).setText(status);
        Button settingsButton = (Button) inflate.findViewById(R.id.network_settings_button);
        settingsButton.setOnKeyListener(new LeftKeyListener(this));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
            }
        });
        return inflate;
    }
}
