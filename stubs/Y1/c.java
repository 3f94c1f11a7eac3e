// Stands in for Play Core's update manager factory: it gives the one UpdateManager.
package Y1;

import android.content.Context;

import appupdate.UpdateManager;

public final class c {
    private final Context context;
    private UpdateManager manager;

    public c(Context context) {
        this.context = context;
    }

    public synchronized UpdateManager a() {
        if (manager == null) {
            manager = new UpdateManager(context);
        }
        return manager;
    }
}
