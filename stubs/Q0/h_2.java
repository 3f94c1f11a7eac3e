// Stands in for the Mobile Ads SDK's log.
package Q0;

import android.util.Log;

public final class h_2 {
    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }
}
