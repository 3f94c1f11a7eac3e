// Stands in for AndroidX's ContextCompat colour lookup.
package x;

import android.content.Context;

public final class b_2 {
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
