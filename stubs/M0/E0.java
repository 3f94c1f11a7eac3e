// Stands in for the Mobile Ads SDK's settings manager: it initialises once and tells the listeners queued meanwhile.
package M0;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ads.InitializationListener;

public final class E0 {
    private static final E0 INSTANCE = new E0();
    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public final ArrayList<Object> e = new ArrayList<>();
    public a0_2 f;

    public static E0 f() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (f == null) {
            f = new a0_2();
        }
    }

    public void d() {
        Log.i("Ads", "Mobile Ads already initialized");
    }

    public void p(Context context) {
        List<Object> told;
        synchronized (a) {
            b = false;
            c = true;
            told = new ArrayList<>(e);
            e.clear();
        }
        for (Object listener : told) {
            ((InitializationListener) listener).onInitializationComplete();
        }
    }
}
