// Stands in for Play Core's calls to the store: an outer call run on the store's handler, and the inner call it carries
// (kind 0 asks for the update info, kind 1 completes the update).
package appupdate;

import connector.ServiceConnector;
import tasks.PendingTaskSource;

public class UpdateRequest implements Runnable {
    private final ServiceConnector connector;
    private final PendingTaskSource source;
    private final Runnable inner;
    private final String packageName;
    private final int kind;

    public UpdateRequest(ServiceConnector connector, PendingTaskSource source, PendingTaskSource failure, Runnable inner, int kind) {
        this(connector, source, inner, null, kind);
    }

    public UpdateRequest(UpdateService service, PendingTaskSource source, PendingTaskSource failure, String packageName, int kind) {
        this(service.connector, source, null, packageName, kind);
    }

    private UpdateRequest(ServiceConnector connector, PendingTaskSource source, Runnable inner, String packageName, int kind) {
        this.connector = connector;
        this.source = source;
        this.inner = inner;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (inner != null) {
            inner.run();
        } else if (kind == 0) {
            source.task.setResult(connector.updateInfo());
        } else {
            UpdateService.logger.info("onCompleteUpdate(%s)", packageName);
            source.task.setResult(null);
        }
    }
}
