/*
 * Fills the activity's vodCategories with the category_name of each object in a JSON array
 * response, then hands off to the activity's series-category load.
 */
package app.listeners;

import com.android.volley.Response;

import com.evvimex.kidopen.HideMobileCatActivity;

import org.json.JSONArray;

public final class CategoryListCallback implements Response.Listener<String> {

    public final HideMobileCatActivity activity;

    public CategoryListCallback(final HideMobileCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        try {
            activity.vodCategories.clear();
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                activity.vodCategories.add(jsonArray.getJSONObject(i).getString("category_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, so the series load goes ahead with whatever categories
        // were added before the error.
        HideMobileCatActivity.loadSeriesCategories(activity);

    }

}
