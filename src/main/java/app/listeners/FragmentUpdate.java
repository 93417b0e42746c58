/*
 * Shows the app version and two device identifiers, checks the server for an update, and lets the
 * user download and install a new APK. On view creation it queues a GET to the update endpoint
 * with the current version appended. The button checks storage permission, asking for it with
 * request code 4123 if needed, and starts DownloadTask with apkUrl. DownloadTask streams the file
 * into a download folder under the cache directory while updating a progress dialog, records that
 * folder in downloadPath, and calls installApk. When installs from unknown sources are not
 * allowed, installApk sends the user to that setting, and onActivityResult retries the install
 * when they return with request code 79.
 */
package app.listeners;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;
import com.evvimex.kidopen.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import network.RequestQueueProvider;

public class FragmentUpdate extends Fragment {

    public Button updateButton;
    public boolean isTablet;
    public DisplayMetrics displayMetrics;
    public TextView checkingText;
    public RelativeLayout loadingLayout;
    /**
     * Holds the most recently started task, which the progress dialog's Cancel button stops.
     */
    public FragmentUpdate.DownloadTask downloadTask = null;
    /**
     * URL that the download button fetches; the task uses whatever value is here at the moment of
     * the click.
     */
    public String apkUrl = "";
    /**
     * Folder, ending in a slash, that the APK is written to; it stays empty until DownloadTask
     * sets it, and installApk appends app.apk to it.
     */
    public String downloadPath = "";
    public final static int defaultCode = 0;

    public FragmentUpdate() {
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // TV mode takes priority over the tablet flag; outside TV mode, tablets get the wide
        // layout and phones the mobile one.
        int layout;
        if(HomeActivity.isTvMode((UiModeManager) getActivity().
                getSystemService(Context.UI_MODE_SERVICE), displayMetrics.densityDpi)){
            layout = R.layout.fragment_fragment_update_tv;
        }else{
            layout = isTablet ?  R.layout.fragment_fragment_update: R.layout.fragment_fragment_update_mobile;
        }
        View view = inflater.inflate(layout, container, false);
        try {
            updateButton = view.findViewById(R.id.getupdate_button);
            checkingText = view.findViewById(R.id.update_checking_text);
            loadingLayout = view.findViewById(R.id.update_loadinglayout);

            // Downloads at once when storage permission is held; otherwise it asks for permission
            // and leaves the download to onRequestPermissionsResult.
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        if (isStoragePermissionGranted(FragmentUpdate.this)) {
                            downloadTask = new FragmentUpdate.DownloadTask(getActivity());
                            downloadTask.execute(apkUrl);
                        }else{
                            requestStoragePermission(FragmentUpdate.this);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // ##### display app version #####
            TextView textView = view.findViewById(R.id.appversioninfo);

            TextView uniqueid1 = view.findViewById(R.id.app_mac1);
            TextView uniqueid2 = view.findViewById(R.id.app_mac2);
            try{

                // Stores the version name in the shared AppConfig, and the update-check URL below
                // is built from it.
                AppConfig.appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                textView.setText(getResources().getString(R.string.application_version) + AppConfig.appVersion);

                // Each identifier falls back to the no-MAC-id text when it is null or empty.
                String appmac1 = DeviceIdUtil.getMacId(getActivity());
                uniqueid1.setText(appmac1 != null && !DeviceIdUtil.getMacId(getActivity()).isEmpty() ? "" + DeviceIdUtil.getMacId(getActivity()) : getResources().getString(R.string.no_macid_available));
                String appmac2 = DeviceIdUtil.getAltMacId() != null && !DeviceIdUtil.getAltMacId().isEmpty() ? "" + DeviceIdUtil.getAltMacId() : getResources().getString(R.string.no_macid_available);
                uniqueid2.setText(appmac2);
            }catch (Exception e){
                e.printStackTrace();
            }
            // ##### display app version end #####
            updateButton.setOnKeyListener(new View.OnKeyListener()    {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)  {
                    // D-pad left hands focus back to the settings list. Returning false lets the
                    // key event continue to normal handling. The host must be a SettingActivity or
                    // the cast throws.
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN))  {
                        SettingActivity sa = (SettingActivity) getActivity();
                        sa.requestListFocus();
                    }
                    return false;
                }
            });
            // Relies on the version set above; if reading the package info failed,
            // AppConfig.appVersion keeps whatever it held before. For version 2.1 the URL is
            // updateRequestUrl followed by 2.1.
            String checking_url = AppConfig.updateRequestUrl + AppConfig.appVersion;
            StringRequest requestApk = new StringRequest(Request.Method.GET, checking_url,
                    new UpdateCheckListener(this),new ErrorLogListener());
            // The response goes to an UpdateCheckListener given this fragment; errors go to
            // ErrorLogListener.
            RequestQueueProvider.obtain(getActivity()).add(requestApk);
        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Below API 23 nothing is requested, because runtime permissions do not exist there and the
     * permission is granted at install.
     */
    public static void requestStoragePermission(FragmentUpdate frag) {
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // the result comes back in onRequestPermissionsResult with request code 4123
            frag.requestPermissions(permissions, 4123);
        }
    }

    @TargetApi(23)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code sent by requestStoragePermission is handled; a grant starts the download
        // straight away, the same way the button does.
        if (requestCode == 4123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadTask = new FragmentUpdate.DownloadTask(getActivity());
                downloadTask.execute(apkUrl);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The toast appears only while the system still allows asking again; after
                    // "don't ask again" a denial produces no message.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.oops_you_denied_permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first permission in the list that is not held, and true when every one
     * is granted.
     */
    private static boolean isStoragePermissionGranted(Fragment f) {
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (f.getActivity().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks an install route by API level. O and later need the unknown-sources permission and a
     * FileProvider URI under the package's .provider authority. N to N_MR1 use a FileProvider URI
     * with a fixed authority. Older versions pass a plain file URI.
     */
    public final void installApk() {
        try {
            Intent intent = null;
            Log.d("FragmentUpdate", "installApkProgramatically: " + downloadPath);
            Uri source = null;
            // Built before the version check but used only on O and later, where it opens this
            // package's unknown-sources setting.
            Intent unKnownSourceIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getActivity().getPackageName())));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("FragmentUpdate", "installApkProgramatically: called0");
                boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    Log.d("FragmentUpdate", "installApkProgramatically: called1");

                    // Redirect to Unknown-source settings
                    startActivityForResult(unKnownSourceIntent, 79);
                    // Stops here; when the user comes back, onActivityResult with code 79 calls
                    // installApk again.
                    return;
                } else {
                    Log.d("FragmentUpdate", "installApkProgramatically: called2");
                    source = FileProvider.getUriForFile(
                            getActivity(), getActivity().getPackageName() + ".provider",
                            new File(downloadPath + "app.apk"));

                    intent = new Intent(Intent.ACTION_VIEW, source);
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    // The package-archive MIME type routes the intent to the package installer,
                    // and the read grant lets the installer open the FileProvider URI.
                    intent.setDataAndType(source, "application/vnd.android.package-archive");
                    // setFlags replaces all flags, so the read-URI grant has to be added after it
                    // with addFlags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intentTemp = new Intent(Intent.ACTION_VIEW);
                    intentTemp.setDataAndType(FileProvider.getUriForFile(
                            getActivity(),
                            "com.evvimex.kidopen.provider", new File(downloadPath + "app.apk")), "application/vnd.android.package-archive");
                    intentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentTemp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intentTemp, 0);
                    return;
                }
                // new File(downloadPath, "app.apk") names the same file as downloadPath +
                // "app.apk" because downloadPath ends with a slash.
                Uri mUrl = Uri.fromFile(new File(downloadPath, "app.apk"));
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(mUrl, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            // Any exception ends in a toast. It is posted with runOnUiThread because DownloadTask
            // also calls this method from its background thread, and it is skipped when the
            // fragment has no activity.
            Log.i("FragmentUpdate", "" + e.getMessage());
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.sorry_app_cannot_download_at_moment, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes, including the 0 used to launch the installer, are ignored.
        if (requestCode == 79) {
            Log.d("FragmentUpdate", "onActivityResult: called ");
            // the user came back without allowing installs: asking again would loop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getActivity().getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.oops_you_denied_permission), Toast.LENGTH_SHORT).show();
            } else {
                installApk();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each view is null-checked, so a call made before onCreateView has assigned them skips that
     * view instead of throwing.
     */
    public final void showNoUpdate() {
        try {
            if (checkingText != null) {
                checkingText.setText(getResources().getString(R.string.no_update_available));
            }
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if(updateButton != null) {
                updateButton.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static task that uses the fragment's resources, getActivity() and
     * downloadPath, so the fragment must stay attached while it runs. It also writes the folder
     * into the SettingActivity host's downloadDir. Its result is the download folder on success,
     * null on an exception, or "shut" when the size is unknown.
     */
    public final class DownloadTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        public Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public final void onPreExecute() {
            // Determinate 0-100 bar fed by onProgressUpdate; since the dialog is not cancelable,
            // only the Cancel button closes it early.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getResources().getString(R.string.downloading_application));
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // cancel(true) also interrupts the background thread; isCancelled then ends
                    // the read loop and skips the install.
                    downloadTask.cancel(true); //cancel the task
                }
            });
            try {
                // If show() throws, for example because the host window is gone, the download
                // still starts without a dialog.
                progressDialog.show();
            } catch (Exception u) {
                // Ignore.
            }
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... arg0) {
            try {
                URL url = new URL(arg0[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // The "shut" result makes onPostExecute show the failure toast; a known length is
                // needed to compute percentages.
                if(fileLength == -1){
                    return "shut";
                }
                // the app's own folder, which no other app can write to before the install
                downloadPath = getActivity().getCacheDir() + "/download/";
                ((SettingActivity) getActivity()).downloadDir = downloadPath;
                Log.d("app Path", downloadPath);
                File file = new File(downloadPath);
                file.mkdirs();
                File outputFile = new File(file, "app.apk");
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream input = connection.getInputStream();
                byte[] buffer = new byte[1024];
                long total = 0;
                int count;
                // stop reading once the task is cancelled
                while ((count = input.read(buffer)) != -1 && !isCancelled()) {
                    // total is a long, so the percentage on the next line is computed without int
                    // overflow: 524288 of 1048576 bytes gives 52428800 / 1048576 = 50.
                    total += count;
                    // publishing the progress....
                    publishProgress(""+(int) (total * 100 / fileLength));
                    fos.write(buffer, 0, count);
                }
                fos.close();
                input.close();
                connection.disconnect();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // before N the installer reads the file by its path
                    file.setExecutable(true, false);
                    outputFile.setReadable(true, false);
                }
                // A cancelled download keeps its partial app.apk and is not installed; AsyncTask
                // then calls onCancelled instead of onPostExecute.
                if (!isCancelled()) {
                    installApk();
                }
                return downloadPath;
            } catch (Exception e) {
                e.printStackTrace();
                // A null result makes onPostExecute show the failure toast.
                return null;
            }
        }

        @Override
        public final void onPostExecute(String result) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                Log.d("Rowan", "Exception in on post execute . " + e.getLocalizedMessage());
            }
            // A result that is null, empty, "null" or "shut" counts as a failure. A folder path
            // passes with no message, because doInBackground has already started the install.
            if (result == null || result.equalsIgnoreCase("null") || result.isEmpty() || result.equals("shut")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.sorry_app_cannot_download_at_moment), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onProgressUpdate(String... progress) {
            // Progress arrives as strings from publishProgress and is parsed back into the 0-100
            // bar position.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                Log.d("Rowan", "exception in oncancelled of asynk " + e.getLocalizedMessage());
            }
        }

    }
}
