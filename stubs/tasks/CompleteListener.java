// Stands in for Play Core's task completion listener.
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
