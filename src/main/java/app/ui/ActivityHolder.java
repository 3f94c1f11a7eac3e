package app.ui;

import appupdate.UpdateManager;

import com.torvolin.LiveMic.MainActivity;

/**
 * Wraps the activity so it can be registered with the update manager as an install listener.
 */
public final class ActivityHolder implements UpdateManager.InstallListener {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    /** Install status 11 means the update is downloaded and waits for a restart. */
    @Override
    public final void onStateUpdate(int installStatus) {
        if (installStatus == 11) {
            activity.showRestartSnackbar();
        }
    }
}
