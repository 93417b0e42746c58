// Stand-in for a minified support-library helper: g(k, v) makes a one-entry map, f(s) a builder.
package android.support.v4.media;

import java.util.HashMap;

public final class b_2 {
    private b_2() {
    }

    public static HashMap<String, String> g(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static StringBuilder f(String text) {
        return new StringBuilder(text);
    }
}
