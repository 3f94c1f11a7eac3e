/*
 * Receives interstitial ad load results for MainActivity. A failure logs the error and clears the
 * activity's stored ad. A success stores the ad on the activity and attaches a content callback
 * built from that activity.
 */
package app.ui;

import ads.AdError;

import adremote.AdRemote;
import adremote.ContentCallbackWrapper;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.aa;
import com.torvolin.LiveMic.MainActivity;

import interstitial.AdLoadListener;
import interstitial.InterstitialAdHandle;

public final class InterstitialAdListener extends AdLoadListener {
    public final MainActivity owner;

    public InterstitialAdListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        Log.e("com.torvolin.LiveMic.MainActivity", "Interstitial ad failed to load: " + ((String) adError.message));
        // Clearing the field leaves the activity with no ad to show until a later load succeeds.
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAdHandle adHandle = (InterstitialAdHandle) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adHandle, "ad");
        Log.d("com.torvolin.LiveMic.MainActivity", "Interstitial ad loaded");
        MainActivity mainActivity = this.owner;
        mainActivity.interstitialAd = adHandle;

        com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(mainActivity);
        aa adImpl = (aa) adHandle;
        try {
            AdRemote remote = adImpl.c;
            // The remote may be absent; then no content callback is set, but the ad stays stored
            // on the activity.
            if (remote != null) {
                remote.setContentCallback(new ContentCallbackWrapper(contentCallback));
            }
        } catch (RemoteException e) {
            adsutil.AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
