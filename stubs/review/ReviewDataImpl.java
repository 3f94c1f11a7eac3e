// Stands in for Play Core's review info: the store's confirmation intent, or a no-op that shows nothing.
package review;

import android.app.PendingIntent;

public final class ReviewDataImpl implements ReviewData {
    public final PendingIntent pendingIntent;
    public final boolean noOp;

    public ReviewDataImpl(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }
}
