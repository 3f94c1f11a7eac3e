// Stands in for the Mobile Ads SDK's wrapper that carries a content callback across the remote.
package adremote;

public final class ContentCallbackWrapper {
    private final com.google.ads.mediation.d_2 callback;

    public ContentCallbackWrapper(com.google.ads.mediation.d_2 callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowed();
    }
}
