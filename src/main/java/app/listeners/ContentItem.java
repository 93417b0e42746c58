/*
 * Base record for a piece of content, holding its ids, category, text and urls. Equality and
 * hashing use the title alone, so two items with the same title are equal whatever their ids.
 */
package app.listeners;

import java.io.Serializable;
import java.util.HashMap;

public class ContentItem implements Serializable {
    private static HashMap channelsById = new HashMap();
    private static HashMap channelsByName = new HashMap();
    public String categoryId;
    public String categoryName;
    public boolean censored;
    public String description;
    public int id;
    public String idString;
    public String posterUrl;
    public String streamUrl;
    public String title;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContentItem)) {
            return false;
        }
        // The argument's title is dereferenced, so it must be non-null; a null title on this side
        // compares unequal.
        if (((ContentItem) obj).title.equals(this.title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.title == null ? 0 : this.title.hashCode();
    }

    @Override
    public final String toString() {
        // Produces id, a space, then title; for example, id 7 and title Cats give "7 Cats".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.id);
        stringBuilder.append(" ");
        stringBuilder.append(this.title);
        return stringBuilder.toString();
    }
}
