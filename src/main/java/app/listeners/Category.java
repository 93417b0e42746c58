/*
 * A content category parsed from JSON, holding its episodes and a favourite flag. fromJson needs
 * "id" and "title" and defaults "censored" to 0. Each category it parses is registered in the
 * static titleIndex and idIndex maps, which every Category shares.
 */
package app.listeners;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public final class Category extends BaseItem {
    public Vector<Movie> episodes;
    public boolean favorite;
    public static HashMap idIndex;
    public static HashMap titleIndex;

    static {
        Category.titleIndex = new HashMap();
        Category.idIndex = new HashMap();
    }

    public Category() {
        super();
        this.episodes = new Vector<>();
    }

    public static Category fromJson(JSONObject json) {
        Category cat = new Category();
        try {
            cat.id = json.getString("id");
            cat.title = json.getString("title");
            if(json.has("alias")) {
                json.getString("alias");
            }

            int censored = 0;
            if(json.has("censored")) {
                censored = json.getInt("censored");
            }

            cat.censored = censored;
            // A later category with the same title or id replaces the earlier one in these maps. A
            // failed parse returns null before either put, so it is never indexed.
            Category.titleIndex.put(cat.title, cat);
            Category.idIndex.put(cat.id, cat);
            return cat;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
