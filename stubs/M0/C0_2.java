// Stands in for the Mobile Ads SDK's initialisation task for a background executor.
package M0;

import android.content.Context;

public final class C0_2 implements Runnable {
    private final E0 manager;
    private final Context context;

    public C0_2(E0 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.p(context);
    }
}
