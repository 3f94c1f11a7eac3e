// Stands in for Play Core's task completion source: the task that its producer completes.
package tasks;

public final class PendingTaskSource {
    public final PendingTask task = new PendingTask();
}
