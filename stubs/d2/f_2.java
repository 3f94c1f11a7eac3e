// Stands in for Play Core's call posted to the store's handler, which runs the review request it carries.
package d2;

import appupdate.UpdateRequest;
import connector.ServiceConnector;
import tasks.PendingTaskSource;

public final class f_2 extends UpdateRequest {
    public f_2(ServiceConnector connector, PendingTaskSource source, PendingTaskSource failure, c2.d_2 request) {
        super(connector, source, failure, request, 2);
    }
}
