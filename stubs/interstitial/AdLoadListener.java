// Stands in for the Mobile Ads SDK's interstitial load callback.
package interstitial;

import ads.AdError;

public abstract class AdLoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdError error);
}
