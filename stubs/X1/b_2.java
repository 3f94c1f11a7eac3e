// Stands in for Play Core's holder of the shared update component and AndroidX's permission check.
package X1;

import android.content.Context;

public final class b_2 {
    public static B0.g_2 a;

    public static int d(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
