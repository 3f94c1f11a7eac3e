// Stands in for Play Core's review exception, made from a Status.
package Z1;

import com.google.android.gms.common.api.Status;

public final class a_2 extends Exception {
    public a_2(Status status) {
        super(status.code + ": " + status.message);
    }
}
