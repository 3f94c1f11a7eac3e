// Stands in for Play Core's task: a result or an exception, and the listeners told when it completes.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask {
    private final List<CompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    /** Runs the listener now when the task is complete, else once it completes. */
    public void addListener(CompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /** The first completion wins; a later one is ignored. */
    private void finish(Object value, Exception error) {
        List<CompleteListener> told;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            told = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener listener : told) {
            listener.onComplete(this);
        }
    }
}
