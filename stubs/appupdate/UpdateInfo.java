// Stands in for Play Core's app update info: availability, install status and the store's intent for each update type.
package appupdate;

import android.app.PendingIntent;

public final class UpdateInfo {
    public final int availability;
    public final int installStatus;
    private final PendingIntent flexible;
    private final PendingIntent immediate;

    public UpdateInfo(int availability, int installStatus, PendingIntent flexible, PendingIntent immediate) {
        this.availability = availability;
        this.installStatus = installStatus;
        this.flexible = flexible;
        this.immediate = immediate;
    }

    public PendingIntent intentFor(UpdateOptions options) {
        return options.type == 0 ? flexible : immediate;
    }
}
