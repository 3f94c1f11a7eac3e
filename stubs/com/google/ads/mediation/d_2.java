// Stands in for the Mobile Ads SDK's full-screen content callback of the interstitial.
package com.google.ads.mediation;

import android.app.Activity;
import android.util.Log;

public final class d_2 {
    public d_2(Activity activity) {
    }

    public void onAdShowed() {
        Log.i("Ads", "Interstitial ad shown");
    }
}
