// Stands in for the Mobile Ads SDK's initialisation listener.
package ads;

import android.util.Log;

public final class InitializationListener {
    public void onInitializationComplete() {
        Log.i("Ads", "Mobile Ads initialized");
    }
}
