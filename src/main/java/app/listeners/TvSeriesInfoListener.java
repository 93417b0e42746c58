/*
 * Fills a series detail screen from a JSON response whose "info" object carries name, cover,
 * genre, plot, cast, rating, director and releaseDate. Each field is copied onto the activity,
 * defaulting to "n/a" when absent, then pushed into the activity's text views, cover image and
 * rating bar. The episode tracker then supplies the season and episode it holds for this series
 * name. These are shown as an SxxEyy label and used to look up watch progress in the watch
 * history.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import com.evvimex.kidopen.R;
import com.evvimex.kidopen.TvSeriesOneActivity;

import org.json.JSONObject;

import imageload.ImageLoader;

public final class TvSeriesInfoListener implements Response.Listener<String> {

    public final TvSeriesOneActivity activity;

    public TvSeriesInfoListener(final TvSeriesOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        JSONObject jO, jInfo;
        try {
            jO = new JSONObject(str);
            // If "info" is missing, every field keeps whatever value the activity already held,
            // and the display steps below still run with those values.
            try {
                jInfo = jO.getJSONObject("info");
                if (jInfo.has("name")) {
                    activity.seriesName = jInfo.getString("name");
                } else
                    activity.seriesName = "n/a";
                if (jInfo.has("cover")) {
                    activity.coverUrl = jInfo.getString("cover");
                } else
                    activity.coverUrl = "n/a";
                if (jInfo.has("genre")) {
                    activity.genre = jInfo.getString("genre");
                } else
                    activity.genre = "n/a";

                if (jInfo.has("plot")) {
                    activity.plot = jInfo.getString("plot");
                } else
                    activity.plot = "n/a";

                if (jInfo.has("cast")) {
                    activity.cast = jInfo.getString("cast");
                } else
                    activity.cast = "n/a";

                if (jInfo.has("rating")) {
                    activity.rating = jInfo.getString("rating");
                } else
                    activity.rating = "n/a";

                if (jInfo.has("director")) {
                    activity.director = jInfo.getString("director");
                } else
                    activity.director = "n/a";

                if (jInfo.has("releaseDate")) {
                    activity.releaseDate = jInfo.getString("releaseDate");
                } else
                    activity.releaseDate = "n/a";


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A null or empty cover shows the placeholder image directly; any other value is
                // loaded as a URL with the same placeholder set.
                if ((activity.coverUrl != null) && (!activity.coverUrl.isEmpty())) {
                    ImageLoader.with(activity).load(activity.coverUrl)
                            .placeholder(R.drawable.placeholderblue1)
                            .into(activity.coverImage);
                } else {
                    ImageLoader.with(activity).load(R.drawable
                            .placeholderblue1).into(activity.coverImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.nameText.setText(activity.seriesName);
            // The info and extra-info lines are always cleared for series.
            activity.infoText.setText("");
            activity.genreText.setText(activity.genre);
            activity.releaseDateText.setText(activity.releaseDate);
            activity.extraInfoText.setText("");
            activity.directorText.setText(""+activity.director);
            activity.castText.setText(""+activity.cast);
            activity.plotText.setText(activity.plot);
            String episode_no = "";
            try {
                float f;
                Log.d("TvSeriesOneActivity", "onCreateView: " + activity.rating);
                // The rating is halved for the bar, so "8.4" becomes 4.2. Null, empty, the text
                // "null" and any case of "n/a" give 0; a non-numeric rating throws and leaves the
                // bar as it was.
                if (activity.rating != null && !activity.rating.equals("null") && !activity.rating.isEmpty()) {
                    if (!activity.rating.equalsIgnoreCase("N/A")) {
                        f = Float.parseFloat(activity.rating) / 2.0f;
                        Log.d("TvSeriesOneActivity", "onCreateView: " + f);
                        activity.ratingBar.setRating(f);
                    } else {
                        activity.ratingBar.setRating(0.0f);
                    }
                } else {
                    activity.ratingBar.setRating(0.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The episode row is hidden and progress reset first, so a series with no tracked
                // episode shows neither.
                activity.episodeLayout.setVisibility(View.GONE);
                activity.watchProgressBar.setPadding(0, 0, 0, 0);
                activity.watchProgressBar.setProgress(0);
                String season_no = activity.episodeTracker.getSeasonNumber(activity.seriesName);
                episode_no = activity.episodeTracker.getEpisodeNumber(activity.seriesName);
                // The episode row is shown only when both the season and the episode are present.
                if (season_no != null && !season_no.isEmpty() && episode_no != null && !episode_no.isEmpty()) {
                    activity.episodeLayout.setVisibility(View.VISIBLE);
                    try {
                        // Numbers below 10 get a leading zero, so season "3" and episode "12" give
                        // S03E12. A non-numeric value throws and leaves the label text unchanged.
                        String season_no_str = (Integer.parseInt(season_no) < 10 ? "0" : "") + season_no;
                        String episode_no_str = (Integer.parseInt(episode_no) < 10 ? "0" : "") + episode_no;
                        activity.episodeText.setText("S" + season_no_str + "E" + episode_no_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // History entries are keyed by name, season and episode joined with no
                        // separator: "Show", "1", "12" give "Show112".
                        String streamID = activity.seriesName + season_no + episode_no;
                        Log.d("TvSeriesOneActivity", "getView: " + streamID);
                        if (activity.watchHistory != null) {
                            if (activity.watchHistory.getStreamIds().contains(streamID)) {
                                // Total and played times are stored as strings and parsed to long,
                                // and the calculator turns them into the bar's percentage. A null
                                // watchHistory leaves the bar at the 0 set above.
                                long tf = Long.parseLong(activity.watchHistory.getTotalTime(streamID));
                                long tp = Long.parseLong(activity.watchHistory.getPlayedTime(streamID));
                                int progressPercentage = activity.progressCalculator.getProgressPercentage(tf, tp);
                                activity.watchProgressBar.setProgress(progressPercentage);
                            } else {
                                activity.watchProgressBar.setProgress(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
