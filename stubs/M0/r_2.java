// Stands in for the Mobile Ads SDK's client holder, whose c reads the flags.
package M0;

import com.google.android.gms.internal.ads.A7;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final A7 c = new A7();
}
