// Stands in for Play Core's review service: its store connection (null with no store) and this app's package name.
package c2;

import android.content.Context;

import connector.ServiceConnector;
import logging.PlayLogger;

public final class f_2 {
    public static final PlayLogger c = new PlayLogger("ReviewService");
    public final ServiceConnector a;
    public final String b;

    public f_2(Context context) {
        a = ServiceConnector.of(context);
        b = context.getPackageName();
    }
}
