/*
 * Movie record built from one JSON object of a catalog response, with static indexes by title and
 * by id that every parse shares. parse fills the fields and rejects a repeated title unless
 * duplicates are allowed. It then attaches the movie to its category found in Category.idIndex and
 * registers it in both indexes. isPlayable decides from the protocol and stream url.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Movie extends ContentItem {
    /**
     * Keyed by title and by the raw id string; parse reads moviesByName for its duplicate check
     * and writes both maps.
     */
    public static HashMap moviesByName = new HashMap();
    public static HashMap moviesById = new HashMap();
    public String actors = "";
    public String added = "";
    public String age = "";
    public String director = "";
    public String extraInfo = "";
    public int hasFiles;
    public String protocol;
    public String rating = "";
    public ArrayList series;
    public String time = "";
    public String year = "";

    /**
     * Starts with an empty series list, so series is non-null even when the JSON has no series key
     * or it fails to parse.
     */
    public Movie() {
        ArrayList arrayList = new ArrayList();
        this.series = arrayList;
        this.extraInfo = "";
    }

    public static Movie parse(JSONObject jsonObject, String host, boolean allowDuplicates) {
        Movie movie = new Movie();
        try {
            // Required keys are read with getString, so a missing one, or a non-numeric id or
            // censored value, throws into the outer catch.
            movie.id = Integer.parseInt(jsonObject.getString("id"));
            String cmd = jsonObject.getString("cmd");
            int spaceIndex = cmd.indexOf(" ");
            // the stream url is what follows the first space of the command, if there is one
            movie.streamUrl = spaceIndex > 0 ? cmd.substring(spaceIndex + 1) : cmd;
            movie.categoryId = jsonObject.has("category_id") ? jsonObject.getString("category_id")
                    : jsonObject.getString("genre_id");
            String title = movie.title = jsonObject.getString("name");
            // This check runs before the remaining fields, category or indexes are touched, so a
            // rejected movie leaves no trace and null is returned.
            if (!allowDuplicates && moviesByName.containsKey(title)) {
                return null;
            }
            movie.description = jsonObject.getString("description");
            String screenshot = jsonObject.getString("screenshot_uri");
            movie.posterUrl = !screenshot.startsWith("http://") && !screenshot.startsWith("https://")
                    ? AppConfig.scheme + "://" + host + screenshot
                    : screenshot;
            movie.idString = jsonObject.getString("id");
            if (jsonObject.has("director")) {
                movie.director = jsonObject.getString("director");
            }
            if (jsonObject.has("actors")) {
                movie.actors = jsonObject.getString("actors");
            }
            if (jsonObject.has("age")) {
                movie.age = jsonObject.getString("age");
            }
            if (jsonObject.has("year")) {
                movie.year = jsonObject.getString("year");
            }
            if (jsonObject.has("time")) {
                movie.time = jsonObject.getString("time");
            }
            if (jsonObject.has("rating_imdb")) {
                movie.rating = jsonObject.getString("rating_imdb");
            } else if (jsonObject.has("tmdb_rating")) {
                movie.rating = jsonObject.getString("tmdb_rating");
            }
            if (jsonObject.has("rating_mpaa")) {
                jsonObject.getString("rating_mpaa");
            }
            if (jsonObject.has("added")) {
                movie.added = jsonObject.getString("added");
            }
            if (jsonObject.has("has_files")) {
                movie.hasFiles = jsonObject.getInt("has_files");
            }
            if (jsonObject.has("series")) {
                try {
                    // Example: [a, b, c] is stored as [c, b, a]; a JSONException keeps the empty
                    // default list.
                    ArrayList list = new ArrayList();
                    JSONArray jsonArray = jsonObject.getJSONArray("series");
                    // the series are kept in reverse order
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        list.add(jsonArray.getString(i));
                    }
                    movie.series = list;
                } catch (JSONException e) {
                }
            }
            if (Integer.parseInt(jsonObject.getString("censored")) == 1) {
                movie.censored = true;
            } else {
                movie.censored = false;
            }
            movie.protocol = jsonObject.getString("protocol").trim();
            try {
                if (jsonObject.has("kinopoisk_id")) {
                    jsonObject.getString("kinopoisk_id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The category link happens before indexing; with duplicates allowed, the same title
            // can be added to a category's episodes more than once.
            Category category = (Category) Category.idIndex.get(movie.categoryId);
            if (category != null) {
                movie.categoryName = category.title;
                category.episodes.add(movie);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return movie;
        }
        try {
            moviesByName.put(movie.title, movie);
        } catch (Exception e) {
            return null;
        }
        // A later movie with the same id string replaces the earlier entry here; with duplicates
        // allowed, the same happens by title in moviesByName.
        try {
            moviesById.put(movie.idString, movie);
        } catch (Exception e) {
        }
        return movie;
    }

    public final boolean isPlayable() {
        String str = this.protocol;
        if (str != null && str.equalsIgnoreCase("custom")) {
            return true;
        }
        if (this.streamUrl.startsWith("http://") || this.streamUrl.startsWith("https://") || this.streamUrl.startsWith("rtmp://") || this.streamUrl.startsWith("rtsp://")) {
            return false;
        }
        return true;
    }
}
