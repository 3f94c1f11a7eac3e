// Stands in for the Mobile Ads SDK's flags: their loading (nothing to load here) and a reader of each flag's value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class A7 {
    public static final Z7 ha = new Z7(false);

    public static void a(Context context) {
    }

    public Object a(Z7 flag) {
        return flag.t();
    }
}
