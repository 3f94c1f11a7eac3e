// Stands in for Play Core's app update manager: update info from the store, the update flows, and the install listeners.
package appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import connector.ServiceConnector;
import logging.PlayLogger;
import tasks.PendingTask;
import tasks.PendingTaskSource;
import updateerrors.InstallError;

public final class UpdateManager {
    public final Context context;
    public final UpdateService service;
    public final Listeners listeners;

    public UpdateManager(Context context) {
        this.context = context;
        service = new UpdateService(context);
        listeners = new Listeners(context);
    }

    /** Asks the store for this app's update info; with no store the task fails with error -9. */
    public PendingTask a() {
        String packageName = context.getPackageName();
        ServiceConnector connector = service.connector;
        if (connector == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(UpdateService.logger.tag, "onError(%d)", -9));
            }
            PendingTask task = new PendingTask();
            task.setException(new InstallError(-9));
            return task;
        }
        UpdateService.logger.info("requestUpdateInfo(%s)", packageName);
        PendingTaskSource source = new PendingTaskSource();
        connector.handler().post(new UpdateRequest(connector, source, source, new UpdateRequest(service, source, source, packageName, 0), 2));
        return source.task;
    }

    /** Launches the store's flow for the update type, if the info has an intent for it. */
    public static boolean startUpdateFlow(UpdateInfo info, int type, Activity activity) throws IntentSender.SendIntentException {
        PendingIntent intent = info.intentFor(UpdateOptions.of(type));
        if (intent == null) {
            return false;
        }
        // The update type doubles as the request code here, so the flow's result comes back to
        // onActivityResult under 0 or 1. Play Core's startUpdateFlowForResult instead takes a
        // request code from the caller.
        activity.startIntentSenderForResult(intent.getIntentSender(), type, null, 0, 0, 0);
        return true;
    }

    public interface InstallListener {
        void onStateUpdate(int installStatus);
    }

    /** The install listeners; while any is registered, the store's install-state broadcasts reach them. */
    public static final class Listeners extends BroadcastReceiver {
        private final Context context;
        private final Set<InstallListener> registered = new LinkedHashSet<>();

        Listeners(Context context) {
            this.context = context;
        }

        public synchronized void register(InstallListener listener) {
            if (registered.add(listener) && registered.size() == 1) {
                IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
                if (Build.VERSION.SDK_INT >= 26) {
                    context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(this, filter);
                }
            }
        }

        public synchronized void unregister(InstallListener listener) {
            if (registered.remove(listener) && registered.isEmpty()) {
                context.unregisterReceiver(this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            List<InstallListener> told;
            synchronized (this) {
                told = new ArrayList<>(registered);
            }
            for (InstallListener listener : told) {
                listener.onStateUpdate(intent.getIntExtra("install.status", 0));
            }
        }
    }
}
