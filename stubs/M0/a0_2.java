// Stands in for the Mobile Ads SDK's remote ads service.
package M0;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ja;

public final class a0_2 {
    public void q3(D0_2 callback) throws RemoteException {
    }

    public void t1(Ja adapters) throws RemoteException {
    }
}
