// Stands in for Play Core's review-info request: the store's answer completes the task.
package c2;

import tasks.PendingTaskSource;

public final class d_2 implements Runnable {
    private final f_2 service;
    private final PendingTaskSource source;

    public d_2(f_2 service, PendingTaskSource source, PendingTaskSource failure) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setResult(service.a.reviewInfo());
    }
}
