// Stands in for the Mobile Ads SDK's flag; all are off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class Z7 {
    public static final Z7 a = new Z7(false);
    public static final Z7 b = new Z7(false);
    private final Object value;

    public Z7(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
