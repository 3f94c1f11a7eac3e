// Stands in for Play Core's receiver of the review dialog's result: it completes the review flow's task.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.PendingTaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final PendingTaskSource source;

    public ReviewResultReceiver(Handler handler, PendingTaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.task.setResult(null);
    }
}
