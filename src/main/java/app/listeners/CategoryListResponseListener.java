/*
 * Handles the text reply of the category request made by HideMobileCatActivity. It parses the
 * reply as a JSON array and fills the activity's series category list with each element's
 * category_name. It then logs the sizes of the live, VOD and series lists and binds the category
 * lists. Any parse failure is printed rather than thrown.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;

import com.evvimex.kidopen.HideMobileCatActivity;

import org.json.JSONArray;

public final class CategoryListResponseListener implements Response.Listener<String> {
    public final HideMobileCatActivity activity;

    public CategoryListResponseListener(HideMobileCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Cleared before parsing, so a malformed response leaves the list empty or partly
            // filled. The lists are bound all the same.
            this.activity.seriesCategories.clear();
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                // A non-object element or a missing category_name throws here and ends the loop,
                // keeping the names already added. For
                // [{"category_name":"A"},{"category_name":"B"}] the list becomes A, B and the
                // third log line reads "onCreate: 2".
                this.activity.seriesCategories.add(array.getJSONObject(i).getString("category_name"));
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onCreate: ");
            stringBuilder.append(this.activity.liveCategories.size());
            Log.d("HideMobileCatActivity", stringBuilder.toString());
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("onCreate: ");
            stringBuilder2.append(this.activity.vodCategories.size());
            Log.d("HideMobileCatActivity", stringBuilder2.toString());
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("onCreate: ");
            stringBuilder3.append(this.activity.seriesCategories.size());
            Log.d("HideMobileCatActivity", stringBuilder3.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HideMobileCatActivity.bindCategoryLists(this.activity);
    }
}
