package app.ui;

import com.torvolin.LiveMic.MainActivity;

/**
 * Wraps the activity so it can be registered with the update manager as an install listener.
 */
public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
