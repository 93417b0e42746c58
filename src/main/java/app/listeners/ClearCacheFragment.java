/*
 * Settings page with a single button that wipes the app's local data from the device. One click
 * handler runs a fixed sequence. It deletes two databases through the contexts of the helpers made
 * in onCreateView and clears a list of shared preference files. It then deletes the cache folder
 * recursively and removes .apk files from the external download folder and the top-level entries
 * of the files folder. Last, it shows a progress dialog for three seconds followed by a toast.
 * Most steps sit in their own try block, so a failure in one is printed or ignored and later steps
 * still run; a failure while clearing preferences ends the handler early.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import android.app.Fragment;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;
import com.evvimex.kidopen.SettingActivity;

import database.CategoryDb;
import database.ChannelDb;

import java.io.File;

public class ClearCacheFragment extends Fragment {
    public Button clearButton;
    public DisplayMetrics metrics;
    public boolean isTablet;
    /**
     * Both helpers are built in onCreateView, and the click handler uses only their context field,
     * through which each database is deleted by name.
     */
    public CategoryDb categoryDb;
    public ChannelDb channelDb;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        // TV mode is checked first and wins over the tablet flag; otherwise the isTablet boolean
        // resource picks between the tablet and phone layouts.
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        this.metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        if (HomeActivity.isTvMode((UiModeManager) getActivity().getSystemService("uimode"), this.metrics.densityDpi)) {
            inflate = layoutInflater.inflate(R.layout.fragment_clear_cache_tv, viewGroup, false);
        } else if (this.isTablet) {
            inflate = layoutInflater.inflate(R.layout.fragment_clear_cache, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_clear_cache_mobile, viewGroup, false);
        }
        this.categoryDb = new CategoryDb(getActivity());
        this.channelDb = new ChannelDb(getActivity());
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        this.clearButton = (Button) inflate.findViewById(R.id.clear_cache_btn);
        // Only the key listener is guarded here; an exception while building or attaching it is
        // printed and setup goes on to the click handler.
        try {
            this.clearButton.setOnKeyListener(new LeftKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChannelDb channelDb;
                // The category database goes first; a null helper or null context skips it, and
                // any error inside is printed without stopping the handler.
                try {
                    CategoryDb categoryDb = ClearCacheFragment.this.categoryDb;
                    if (categoryDb != null) {
                        try {
                            Context dbContext = categoryDb.context;
                            if (dbContext != null) {
                                dbContext.deleteDatabase("LiveTvCatDB11");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    channelDb = ClearCacheFragment.this.channelDb;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The channel database follows the same rule, so it is still removed when deleting
                // the category database failed.
                if (channelDb != null) {
                    try {
                        Context dbContext = channelDb.context;
                        if (dbContext != null) {
                            dbContext.deleteDatabase("LiveTvChannelsDB11");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Context context;
                // Every preference file is looked up before any is cleared. If the fragment is
                // detached, getActivity returns null, the lookup throws, and the handler returns
                // here, skipping the cache, file and dialog steps.
                try {
                    SharedPreferences sharedPreferences = ClearCacheFragment.this.getActivity().getSharedPreferences("sortContentPreferences", 0);
                    SharedPreferences sharedPreferences2 = ClearCacheFragment.this.getActivity().getSharedPreferences("LiveScreenPreferences", 0);
                    SharedPreferences sharedPreferences3 = ClearCacheFragment.this.getActivity().getSharedPreferences("Preferences", 0);
                    SharedPreferences sharedPreferences4 = ClearCacheFragment.this.getActivity().getSharedPreferences("StbHwPreferences", 0);
                    SharedPreferences sharedPreferences5 = ClearCacheFragment.this.getActivity().getSharedPreferences("livetvPreferences", 0);
                    SharedPreferences sharedPreferences6 = ClearCacheFragment.this.getActivity().getSharedPreferences("vodPreferences", 0);
                    SharedPreferences sharedPreferences7 = ClearCacheFragment.this.getActivity().getSharedPreferences("liveplayerPreferences1", 0);
                    SharedPreferences sharedPreferences8 = ClearCacheFragment.this.getActivity().getSharedPreferences("playerPreferences", 0);
                    SharedPreferences sharedPreferences9 = ClearCacheFragment.this.getActivity().getSharedPreferences("Preferences", 0);
                    SharedPreferences sharedPreferences10 = ClearCacheFragment.this.getActivity().getSharedPreferences("MainScreenPreferences", 0);
                    SharedPreferences sharedPreferences11 = ClearCacheFragment.this.getActivity().getSharedPreferences("SortManagementPref", 0);
                    SharedPreferences sharedPreferences12 = ClearCacheFragment.this.getActivity().getSharedPreferences("stblanguagepref", 0);
                    SharedPreferences sharedPreferences13 = ClearCacheFragment.this.getActivity().getSharedPreferences("loginauthprefs", 0);
                    Context activityContext = ClearCacheFragment.this.getActivity();
                    int defaultIndex = SettingActivity.DEFAULT_INDEX;
                    SharedPreferences sharedPreferences14 = activityContext.getSharedPreferences("backgroundPref", 0);
                    // apply empties each file in memory at once and writes to disk in the
                    // background, so the handler does not wait for the writes.
                    sharedPreferences.edit().clear().apply();
                    sharedPreferences2.edit().clear().apply();
                    sharedPreferences3.edit().clear().apply();
                    sharedPreferences4.edit().clear().apply();
                    sharedPreferences5.edit().clear().apply();
                    sharedPreferences6.edit().clear().apply();
                    sharedPreferences7.edit().clear().apply();
                    sharedPreferences8.edit().clear().apply();
                    sharedPreferences9.edit().clear().apply();
                    sharedPreferences10.edit().clear().apply();
                    sharedPreferences11.edit().clear().apply();
                    sharedPreferences12.edit().clear().apply();
                    sharedPreferences13.edit().clear().apply();
                    sharedPreferences14.edit().clear().apply();
                    context = ClearCacheFragment.this.getActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Removes the cache folder and everything in it; the boolean result is ignored
                    // and exceptions are swallowed, so a partial delete does not stop the later
                    // steps.
                    ClearCacheFragment.deleteRecursive(context.getCacheDir());
                } catch (Exception ignored) {
                }
                try {
                    // The path is the external storage root followed by /download/. A missing
                    // folder is created and nothing is deleted. In an existing one, only top-level
                    // names ending in .apk are removed, matched case-sensitively, so a.apk goes
                    // while a.APK and files in subfolders stay.
                    String str = "/download/";
                    File file = new File(Environment.getExternalStorageDirectory() + str);
                    if (!file.exists()) {
                        file.mkdirs();
                    } else {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            for (int i = 0; i < listFiles.length; i++) {
                                if (listFiles[i].getName().endsWith(".apk")) {
                                    listFiles[i].delete();
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                try {
                    // Deletes each direct child of the internal files folder. File.delete fails on
                    // a non-empty directory, so a subfolder with contents stays, and results are
                    // not checked.
                    File file2 = new File(ClearCacheFragment.this.getActivity().getFilesDir().getAbsolutePath());
                    if (file2.exists()) {
                        File[] listFiles2 = file2.listFiles();
                        if (listFiles2 != null) {
                            for (int i = 0; i < listFiles2.length; i++) {
                                listFiles2[i].delete();
                            }
                        }
                    }
                    // The dialog only signals progress: all deletion above has already run
                    // synchronously on this thread before it is shown.
                    final ProgressDialog progressDialog = new ProgressDialog(ClearCacheFragment.this.getActivity());
                    progressDialog.setMessage(ClearCacheFragment.this.getResources().getString(R.string.refreshing_please_wait));
                    progressDialog.setIndeterminate(false);
                    // The dialog is cancelable, so the user can close it early; the toast still
                    // appears after the delay while the page is attached.
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    // The Handler binds to the looper of the thread running onClick, the main
                    // thread, so the runnable runs there about 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (progressDialog.isShowing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // getResources on a detached fragment throws, so the toast is built
                            // only after isAdded confirms the fragment is still attached.
                            if (ClearCacheFragment.this.isAdded()) {
                                Toast.makeText(ClearCacheFragment.this.getActivity(), ClearCacheFragment.this.getResources().getString(R.string.all_data_refreshed), 1).show();
                            }
                        }
                    }, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return inflate;
    }

    /**
     * Deletes a file or a folder tree depth-first and reports whether everything was removed. A
     * folder's children go before the folder itself. The first failed child makes it return false
     * at once, leaving later siblings and the folder in place. A null argument, or a path that is
     * neither a file nor a folder (such as a missing one), returns false. Example: folder d
     * holding files a and b deletes a, then b, then d, and returns true.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
