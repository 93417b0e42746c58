/*
 * Starts three independent startup requests for the home screen on the shared queue: an APK
 * version check, a public IP lookup and a contact-details fetch. Volley may deliver their
 * responses in any order, so none of these listeners can count on another having run first.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import com.evvimex.kidopen.HomeActivity;

import network.RequestQueueProvider;

public final class HomeStartupRunnable implements Runnable {

    public final HomeActivity homeActivity;

    public HomeStartupRunnable(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void run() {
        // The current version is appended to the URL, so AppConfig.appVersion must be set before
        // this runs.
        String apk_request_url = AppConfig.apkVersionUrl + AppConfig.appVersion;
        StringRequest requestApk = new StringRequest(Request.Method.GET, apk_request_url,
                new com.evvimex.kidopen.ApkVersionListener(homeActivity),
                new ErrorLogListener());
        RequestQueueProvider.obtain(homeActivity).add(requestApk);
        requestApk = new StringRequest(Request.Method.GET, AppConfig.publicIpUrl,
                new PublicIpListener(homeActivity),
                new PublicIpErrorListener(homeActivity));
        RequestQueueProvider.obtain(homeActivity).add(requestApk);
        JsonObjectRequest requestContact = new JsonObjectRequest(Request.Method.GET, AppConfig.contactDetailUrl, null,
                new ContactDetailListener(homeActivity),
                new ErrorLogListener());
        RequestQueueProvider.obtain(homeActivity).add(requestContact);
    }

}
