// Stands in for Play Core's app update service: its connection to the Play Store, null with no store.
package appupdate;

import android.content.Context;

import connector.ServiceConnector;
import logging.PlayLogger;

public final class UpdateService {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");
    public final ServiceConnector connector;

    public UpdateService(Context context) {
        connector = ServiceConnector.of(context);
    }
}
