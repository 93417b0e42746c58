// Stand-in for the minified ContextCompat: b(context, id) is the colour value of a colour resource.
package y;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int b(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
