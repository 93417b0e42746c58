/*
 * Base fields for catalogue items: id, title, a censored value and order, plus pageSize, which
 * each new instance starts at 14.
 */
package app.listeners;

import java.util.HashMap;
import java.util.Vector;

public class BaseItem {
    public int censored;
    public String id;
    public int order;
    public int pageSize;
    public String title;

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public BaseItem() {
        super();
        new Vector<>();
        this.pageSize = 14;
    }
}
