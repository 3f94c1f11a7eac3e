// Stands in for Play Core's listener on the in-app review flow's task.
package callbacks;

import android.util.Log;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class TaskListener implements CompleteListener {
    private final int flow;

    public TaskListener(int flow) {
        this.flow = flow;
    }

    @Override
    public void onComplete(PendingTask task) {
        Log.i("PlayCore", "Flow " + flow + " finished, successful: " + task.isSuccessful());
    }
}
