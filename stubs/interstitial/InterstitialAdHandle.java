// Stands in for the Mobile Ads SDK's interstitial ad: a load that answers on the main looper with a blank ad, and show.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.aa;

public abstract class InterstitialAdHandle {
    public static void a(Context context, String adUnitId, F0.e_2 request, AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new aa()));
    }

    public abstract void b(Activity activity);
}
