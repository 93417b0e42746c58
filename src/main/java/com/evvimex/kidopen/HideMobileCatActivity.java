/*
 * Loads the live TV, VOD and series category names from the stream server's API and shows them in
 * three side-by-side lists. onCreate sets up the window, the background and list focus, fills
 * requestParams with the account and the live action, and starts loadLiveCategories. The live
 * response fills liveCategories and then chains into loadVodCategories, so the requests run one
 * after another rather than in parallel. Each request is an uncached POST with a 10 s timeout and
 * one retry. bindCategoryLists wraps the three vectors in adapters whose click listeners share one
 * DatabaseHelper.
 */
package com.evvimex.kidopen;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.listeners.AppConfig;
import app.listeners.CategoryListCallback;
import app.listeners.CategoryListResponseListener;
import app.ContextHelper;
import app.listeners.HideCategoriesRequest;
import app.LiveCategoryClickListener;
import app.SeriesCategoryClickListener;
import app.listeners.ErrorLogListener;
import app.VodCategoryClickListener;

import adapter.CategoryAdapter;

import db.DatabaseHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;

import base.CompatActivity;
import imageload.ImageLoader;
import network.RequestQueueProvider;
import target.ImageTarget;

public class HideMobileCatActivity extends CompatActivity {

    /**
     * Category names for the TV list, in server order. The field is never reassigned, and
     * bindCategoryLists hands this same vector object to the TV adapter.
     */
    public Vector<String> liveCategories = new Vector<>();
    public ListView tvListView;
    /**
     * VOD category names that bindCategoryLists shows in the movies list; cleared in onCreate.
     */
    public Vector<String> vodCategories = new Vector<>();
    public ListView moviesListView;
    /**
     * Series category names that bindCategoryLists shows in the third list; cleared in onCreate.
     */
    public Vector<String> seriesCategories = new Vector<>();
    public ListView tvSeriesListView;
    public RelativeLayout topLayout;
    /**
     * True when the R.bool.isTablet resource is set for the current configuration; it selects the
     * stricter full-screen branch in onCreate.
     */
    public boolean isTablet;
    /**
     * Form fields for the next category request: username, password and an action naming which
     * category set to fetch. Each load path replaces the whole map instead of editing it.
     */
    public HashMap<String, String> requestParams;

    /**
     * Replaces requestParams with the account and the get_vod_categories action. It then queues a
     * HideCategoriesRequest that receives the activity and targets streamUrl plus apiPathFallback,
     * with the result going to CategoryListCallback and errors going to ErrorLogListener. It is
     * reached from the live response, so VOD loading starts only after the live load has
     * succeeded.
     */
    public static void loadVodCategories(HideMobileCatActivity hideMobileCatActivity) {
        hideMobileCatActivity.requestParams = new HashMap<>();
        hideMobileCatActivity.requestParams.clear();
        hideMobileCatActivity.requestParams.put("username", AppConfig.userName);
        hideMobileCatActivity.requestParams.put("password", AppConfig.password);
        hideMobileCatActivity.requestParams.put("action", "get_vod_categories");
        RequestQueue queue = RequestQueueProvider.obtain(hideMobileCatActivity);
        Request<?> request = new HideCategoriesRequest(hideMobileCatActivity, AppConfig.streamUrl + AppConfig.apiPathFallback, new CategoryListCallback(hideMobileCatActivity), new ErrorLogListener());
        // The first attempt gets 10000 ms and one retry is allowed. With the default backoff
        // multiplier of 1, the retry gets 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uncached, so each opening of the screen asks the server for the current categories
        // instead of reusing a stored response.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Works like loadVodCategories but uses the get_series_categories action, the apiPathBackup
     * path and a CategoryListResponseListener for the result.
     */
    public static void loadSeriesCategories(HideMobileCatActivity hideMobileCatActivity) {
        hideMobileCatActivity.requestParams = new HashMap<>();
        hideMobileCatActivity.requestParams.clear();
        hideMobileCatActivity.requestParams.put("username", AppConfig.userName);
        hideMobileCatActivity.requestParams.put("password", AppConfig.password);
        hideMobileCatActivity.requestParams.put("action", "get_series_categories");
        RequestQueue queue = RequestQueueProvider.obtain(hideMobileCatActivity);
        Request<?> request = new HideCategoriesRequest(hideMobileCatActivity, AppConfig.streamUrl + AppConfig.apiPathBackup, new CategoryListResponseListener(hideMobileCatActivity), new ErrorLogListener());
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        queue.add(request);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        isTablet = getResources().getBoolean(R.bool.isTablet);

        setContentView(R.layout.activity_hide_mobile_cat);
        // Both branches set the keep-screen-on (128) and full-screen (1024) window flags. Tablets
        // also hide the action bar and apply HomeActivity.hideSystemUi.
        if (isTablet) {
            getWindow().addFlags(128);
            getWindow().addFlags(1024);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(1024);
            getWindow().addFlags(128);
        }
        try {
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            // The image loads asynchronously, and onLoadStarted does nothing, so the layout keeps
            // its inflated background until one of the other callbacks fires.
            ImageLoader.retriever(this).get(this).load(R.drawable.time_format_background).into(new ImageTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable drawable) {
                    // Both this callback and onLoadFailed fall back to the plain setting colour; only
                    // onResourceReady receives the loaded drawable.
                    topLayout.setBackgroundColor(ContextCompat.getColor(HideMobileCatActivity.this, R.color.colorSettingBackground));
                }

                @Override
                public void onResourceReady(Object resource) {
                    // The loader passes an untyped resource; it is cast because a drawable
                    // resource id was requested.
                    topLayout.setBackground((Drawable) resource);

                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                   topLayout.setBackgroundColor(ContextCompat.getColor(HideMobileCatActivity.this, R.color.colorSettingBackground));

                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                }
            });
        } catch (Exception e) {
            // Reached when starting the load throws, so the screen still ends up with the plain
            // setting colour.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();

        }
        tvListView = (ListView) findViewById(R.id.tv_list_is);
        moviesListView = (ListView) findViewById(R.id.movies_list_is);
        tvSeriesListView = (ListView) findViewById(R.id.tvseries_list_is);
        // These set a D-pad focus chain. Right moves TV → movies → series and left moves series →
        // movies → TV, matching the order of the three lists.
        tvListView.setNextFocusRightId(R.id.movies_list_is);
        moviesListView.setNextFocusRightId(R.id.tvseries_list_is);
        tvSeriesListView.setNextFocusLeftId(R.id.movies_list_is);
        moviesListView.setNextFocusLeftId(R.id.tv_list_is);
        liveCategories.clear();
        vodCategories.clear();
        seriesCategories.clear();
        Log.d("HideMobileCatActivity", "onCreate: load player categories");


        try {
            // The params must be in place before the request is queued, because getParams() reads
            // them from this field.
            requestParams = new HashMap<>();
            requestParams.clear();
            requestParams.put("username", AppConfig.userName);
            requestParams.put("password", AppConfig.password);
            requestParams.put("action", "get_live_categories");
            loadLiveCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each time the system bars change visibility, SystemUiListener checks whether a bar has
        // come back.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener());

    }

    /**
     * POSTs requestParams as a form to streamUrl plus apiPathFallback and expects a JSON array of
     * objects that each have category_name. Failures only reach VolleyErrorLogger, and
     * loadVodCategories is called only from the success path, so on a network error the chain
     * stops there.
     */
    public final void loadLiveCategories() {

        RequestQueue queue = RequestQueueProvider.obtain(this);
        Request<?> request = new StringRequest(Request.Method.POST, AppConfig.streamUrl + AppConfig.apiPathFallback, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                try {
                    // Cleared first so that a repeated response replaces the list instead of
                    // appending duplicates.
                    liveCategories.clear();
                    JSONArray jSONArray = new JSONArray(str);
                    // If the body is not an array, or any element lacks "category_name", this
                    // throws. The list then keeps the names read so far, and the VOD load still
                    // starts.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // For example, [{"category_name":"News"},{"category_name":"Kids"}] leaves
                        // the list as News, Kids in that order.
                        liveCategories.add(jSONArray.getJSONObject(i).getString("category_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Live categories are in; continue with the VOD categories
                loadVodCategories(HideMobileCatActivity.this);
            }
        }, new VolleyErrorLogger()) {
            @Override
            public Map<String, String> getParams() {
                // Returning null makes Volley send no form body.
                if (requestParams == null) {
                    return null;
                }
                // Volley calls this when it builds the body, not when the request is created, so
                // the map held in requestParams at send time is the one sent. For example,
                // username, password and action=get_live_categories become three URL-encoded form
                // fields in HashMap order.
                HashMap<String, String> hashMap = new HashMap<>();
                Iterator<String> it = requestParams.keySet().iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    hashMap.put(str, requestParams.get(str));
                }
                return hashMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> hashMap = new HashMap<>();
                // States the content type explicitly so it matches the URL-encoded body Volley
                // builds from getParams.
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                return hashMap;

            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Binds each vector to its list through a CategoryAdapter tagged live, vod or series, with the
     * matching kind of item click listener. All three listeners share one DatabaseHelper. Any
     * exception is printed, and lists bound before it stay bound.
     */
    public static void bindCategoryLists(HideMobileCatActivity hideMobileCatActivity) {
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(hideMobileCatActivity);
            CategoryAdapter tvCategoryAdapter = new CategoryAdapter(hideMobileCatActivity, hideMobileCatActivity.liveCategories, "live");
            hideMobileCatActivity.tvListView.setAdapter(tvCategoryAdapter);
            hideMobileCatActivity.tvListView.setOnItemClickListener(new LiveCategoryClickListener(hideMobileCatActivity, dbHelper));
            CategoryAdapter moviesCategoryAdapter = new CategoryAdapter(hideMobileCatActivity, hideMobileCatActivity.vodCategories, "vod");
            hideMobileCatActivity.moviesListView.setAdapter(moviesCategoryAdapter);
            hideMobileCatActivity.moviesListView.setOnItemClickListener(new VodCategoryClickListener(hideMobileCatActivity, dbHelper));
            CategoryAdapter tvSeriesCategoryAdapter = new CategoryAdapter(hideMobileCatActivity, hideMobileCatActivity.seriesCategories, "series");
            hideMobileCatActivity.tvSeriesListView.setAdapter(tvSeriesCategoryAdapter);
            hideMobileCatActivity.tvSeriesListView.setOnItemClickListener(new SeriesCategoryClickListener(hideMobileCatActivity, dbHelper));
            
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // All context calls the activity makes are then answered by the context that
        // ContextHelper.wrap returns.
        super.attachBaseContext(ContextHelper.wrap(context));
    }
}
