/*
 * Continues an in-app review request once its info task completes. On success it either finishes
 * at once when the info is marked no-op, or opens the Play Core dialog wrapper activity with the
 * review's pending intent. In both cases the same listener is attached to the resulting task. A
 * failed task is ignored.
 */
package app.ui;

import tasks.PendingTask;

import callbacks.TaskListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.torvolin.LiveMic.MainActivity;

import reviewclient.ReviewClient;

public final class ReviewFlowListener implements tasks.CompleteListener {
    public final MainActivity host;
    public final ReviewClient wrapper;

    public ReviewFlowListener(ReviewClient client, MainActivity activity) {
        this.wrapper = client;
        this.host = activity;
    }

    @Override
    public final void onComplete(PendingTask task) {
        ReviewClient client = this.wrapper;
        Activity activity2 = this.host;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        boolean successful = task.isSuccessful();
        if (successful) {
            review.ReviewDataImpl reviewInfo = (review.ReviewDataImpl) ((review.ReviewData) task.getResult());
            PendingTask flowTask;
            // A no-op review shows no UI; the flow task is completed at once with a null result.
            if (reviewInfo.noOp) {
                flowTask = new PendingTask();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity2, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.pendingIntent);
                intent.putExtra("window_flags", activity2.getWindow().getDecorView().getWindowSystemUiVisibility());
                tasks.PendingTaskSource taskSource = new tasks.PendingTaskSource();
                flowTask = taskSource.task;
                // The result receiver is given the task source and the client's handler, which
                // ties flowTask to what the dialog sends back.
                intent.putExtra("result_receiver", new review.ReviewResultReceiver(((Handler) client.handler), taskSource));
                activity2.startActivity(intent);
            }
            flowTask.addListener(new TaskListener(1));
        }
    }
}
