// Stands in for Play Core's review manager: the review service, and the handler that the dialog's result comes back on.
package reviewclient;

import android.os.Handler;
import android.os.Looper;

public final class ReviewClient {
    public final c2.f_2 service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(c2.f_2 service) {
        this.service = service;
    }
}
