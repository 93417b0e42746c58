/*
 * Turns a series-info response into screen content for TvSeriesMobileActivity. It copies the eight
 * text fields of the "info" object into the activity, using "n/a" for any that are absent. Only
 * after that does it update the cover, text views and rating bar from those activity fields. A
 * parse failure before that point is printed and leaves the screen unchanged.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;

import com.evvimex.kidopen.R;
import com.evvimex.kidopen.TvSeriesMobileActivity;

import org.json.JSONObject;

import imageload.ImageLoader;

public final class TvSeriesResponseListener implements Response.Listener<String> {
    public final TvSeriesMobileActivity activity;

    @Override
    public final void onResponse(String response) {
        try {
            // A non-string response or a missing "info" object throws here, and the outer catch
            // then skips every update.
            JSONObject obj = new JSONObject(response).getJSONObject("info");
            if(obj.has("name")) {
                this.activity.seriesName = obj.getString("name");
            }
            else {
                this.activity.seriesName = "n/a";
            }

            if(obj.has("cover")) {
                this.activity.coverUrl = obj.getString("cover");
            }
            else {
                this.activity.coverUrl = "n/a";
            }

            if(obj.has("genre")) {
                this.activity.genre = obj.getString("genre");
            }
            else {
                this.activity.genre = "n/a";
            }

            if(obj.has("plot")) {
                this.activity.plot = obj.getString("plot");
            }
            else {
                this.activity.plot = "n/a";
            }

            if(obj.has("cast")) {
                this.activity.cast = obj.getString("cast");
            }
            else {
                this.activity.cast = "n/a";
            }

            if(obj.has("rating")) {
                this.activity.rating = obj.getString("rating");
            }
            else {
                this.activity.rating = "n/a";
            }

            if(obj.has("director")) {
                this.activity.director = obj.getString("director");
            }
            else {
                this.activity.director = "n/a";
            }

            if(obj.has("releaseDate")) {
                this.activity.releaseDate = obj.getString("releaseDate");
            }
            else {
                this.activity.releaseDate = "n/a";
            }

            try {
                // Only a null or empty cover value takes the placeholder-only branch. A missing
                // cover is stored as "n/a" and goes down the second branch, passed to n, with the
                // same placeholder passed to k.
                if(this.activity.coverUrl == null || this.activity.coverUrl.isEmpty()) {
                    ImageLoader.with(this.activity).load(R.drawable.placeholderblue1).into(this.activity.coverView);
                }
                else {
                    ImageLoader.with(this.activity).load(this.activity.coverUrl).placeholder(R.drawable.placeholderblue1).into(this.activity.coverView);
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            this.activity.nameView.setText(this.activity.seriesName);
            // The two extra views are cleared on every response.
            this.activity.extraInfoView.setText("");
            this.activity.genreView.setText(this.activity.genre);
            this.activity.releaseDateView.setText(this.activity.releaseDate);
            this.activity.extraDetailView.setText("");
            this.activity.directorView.setText("" + this.activity.director);
            this.activity.castView.setText("" + this.activity.cast);
            this.activity.plotView.setText(this.activity.plot);
            try {
                Log.d("TvSeriesMobileActivity", "onCreateView: " + this.activity.rating);
                // Null, the text "null", an empty string and any casing of "n/a" all mean no
                // rating, and the bar is reset to zero.
                if(this.activity.rating != null && !"null".equals(this.activity.rating) && !this.activity.rating.isEmpty() && !this.activity.rating.equalsIgnoreCase("N/A")) {
                    // The value is halved for the bar, so a rating of "7.6" shows as 3.8. Text
                    // that is not a number throws, is printed, and leaves the bar as it was.
                    float rating = Float.parseFloat(this.activity.rating) / 2.0f;
                    Log.d("TvSeriesMobileActivity", "onCreateView: " + rating);
                    this.activity.ratingBar.setRating(rating);
                    // Returning here skips the reset to zero below.
                    return;
                }

                this.activity.ratingBar.setRating(0.0f);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public TvSeriesResponseListener(TvSeriesMobileActivity activity) {
        this.activity = activity;
    }
}
