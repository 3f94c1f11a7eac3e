// Stands in for the Mobile Ads SDK's loaded interstitial: blank, with the remote that its content callback goes through.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adremote.AdRemote;
import interstitial.InterstitialAdHandle;

public final class aa extends InterstitialAdHandle {
    public final AdRemote c = new AdRemote();

    @Override
    public void b(Activity activity) {
        if (c.callback != null) {
            c.callback.onAdShowed();
        }
    }
}
