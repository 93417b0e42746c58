/*
 * Lists every activity that answers a MAIN/LAUNCHER query in a grid, and starts the chosen app's
 * package when a cell is clicked. B picks one of three layouts (TV first, then tablet, then
 * mobile) and runs the package query. It stores the result in launchableApps and hands the grid to
 * the inner AppGridAdapter, which reads that same list by position. For each new cell the adapter
 * repeats the layout choice, using isTablet and displayMetrics, so B must set those fields before
 * the adapter is attached.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.Fragment;


import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

import java.util.List;

/*
 * Application Apps (system apps list)
 * */
public class AppListFragment extends Fragment {

    /**
     * Holds the launcher query result in the order the package manager returned it. Grid
     * positions, adapter items and click handling all index this one list, and the adapter reads
     * it live on every getCount and getView call.
     */
    public List<ResolveInfo> launchableApps;

    public boolean isTablet;

    /**
     * Its densityDpi is what HomeActivity.isTvMode receives, both in B and in getView when a new
     * cell is inflated.
     */
    public DisplayMetrics displayMetrics;

    public AppListFragment() {
        // Required empty public constructor
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        isTablet = getResources().getBoolean(R.bool.isTablet);

        displayMetrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        display.getMetrics(displayMetrics);
        // The tablet flag, density and pixel sizes only feed the debug log.
        Log.d("AppListFragment", "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density
                + " " + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);
        int rID = R.layout.system_apps_grid;
        UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);

        boolean isTvMode = HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi);

        // TV mode wins over the tablet flag, so a device reported as TV gets the TV grid even when
        // isTablet is true; the mobile layout is used only when neither holds.
        if(isTvMode){
            rID = R.layout.system_apps_grid_tv;
        }else if(isTablet){
            rID = R.layout.system_apps_grid;
        }else{
            rID = R.layout.system_apps_grid_mobile;
        }

        View mainView = inflater.inflate(rID, container, false);

        // Header styling is best effort: a missing view or font asset is printed, and B carries on
        // to build the grid.
        try{
            TextView myapps = getActivity().findViewById(R.id.myapps1);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "santor.otf");
            myapps.setTypeface(font);
            myapps.setText(getResources().getString(R.string.system_apps));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Find all the applications in the device.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 adds no extra filtering, so every activity with a launcher entry is listed, one
        // row each, which can put the same package in more than one cell.
        launchableApps = getActivity().getPackageManager().queryIntentActivities(mainIntent, 0);

        appsGrid = (GridView)mainView.findViewById(R.id.apps_grid_id);

        // Instantiating the App Adapter class
        final AppGridAdapter appGridAdapter = new AppGridAdapter(mainView.getContext());

        // Setting the Adapter on Grid
        appsGrid.setAdapter(appGridAdapter);

        // The position in the grid is also the position in launchableApps,
        // so it is used directly to build the launch Intent
        appsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int i,
                                    long id) {
                ResolveInfo launchable = launchableApps.get(i);
                // The intent is built from the package name alone, so each cell of a package opens
                // that package's own launch activity rather than the exact ResolveInfo entry
                // shown.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(launchable.activityInfo.packageName);

                startActivityForResult(intent, 9800);

            }
        });

        // Gives the grid initial focus so key-based navigation starts inside it.
        appsGrid.requestFocus();

        return mainView;
    }

    public GridView appsGrid;
    /*
     * Custom App Grid Adapter
     * */
    public final class AppGridAdapter extends BaseAdapter{

        public Context context;
        public LayoutInflater inflater;


        /**
         * Only the inflater and the package manager behind this context are used; the app list
         * itself comes from the outer fragment's launchableApps.
         */
        public AppGridAdapter(Context applicationContext) {
            this.context = applicationContext;
            inflater = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return launchableApps.size();
        }

        @Override
        public Object getItem(int i) {
            return launchableApps.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, so an id no longer matches the same app once the list
            // changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View gridViewCell = view;
            // A recycled cell is reused as it is; only a new cell goes through the TV, tablet or
            // mobile item layout choice, which mirrors the choice made in B.
            if (gridViewCell == null) {

                UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);

                boolean isTvMode = HomeActivity.isTvMode(uiModeManager, displayMetrics.densityDpi);

                // Get a new instance of the row layout view
                if(isTvMode){
                    gridViewCell = inflater.inflate(R.layout.apps_grid_item_tv, null);
                }else if(isTablet){
                    gridViewCell = inflater.inflate(R.layout.apps_grid_item, null);
                }else{
                    gridViewCell = inflater.inflate(R.layout.apps_grid_item_mobile, null);
                }

            } {
                // This block runs for new and recycled cells alike, so every returned cell is
                // rebound to the app at position i.
                int rowPos = i;
                try {
                    ImageView imageView = (ImageView)gridViewCell.findViewById(R.id.app_logo);
                    TextView textView=(TextView)gridViewCell.findViewById(R.id.app_name);

                    // Icon and label are looked up by the entry's package, so a cell shows the
                    // application's icon and label, and its content description is the package
                    // name.
                    Drawable appIcon= context.getPackageManager().getApplicationIcon(launchableApps.get(rowPos).activityInfo.packageName);
                    imageView.setImageDrawable(appIcon);
                    imageView.setContentDescription(launchableApps.get(rowPos).activityInfo.packageName);

                    CharSequence item = context.getPackageManager().getApplicationLabel(launchableApps.get(rowPos).activityInfo.applicationInfo);
                    textView.setText(item);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return gridViewCell;
        }

    }
	
}
