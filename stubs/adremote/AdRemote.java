// Stands in for the Mobile Ads SDK's remote interstitial: it holds the content callback.
package adremote;

import android.os.RemoteException;

public final class AdRemote {
    public ContentCallbackWrapper callback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.callback = callback;
    }
}
