// Stands in for Play Core's connection to the Play Store app (com.android.vending); what the store reports is read
// from its installed package's metadata.
package connector;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import appupdate.UpdateInfo;
import review.ReviewDataImpl;

public final class ServiceConnector {
    private static final String STORE = "com.android.vending";
    private final Context context;
    private final Bundle reports;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ServiceConnector(Context context, Bundle reports) {
        this.context = context;
        this.reports = reports;
    }

    /** The connection to the store, or null when the store is not installed. */
    public static ServiceConnector of(Context context) {
        try {
            ApplicationInfo store = context.getPackageManager().getApplicationInfo(STORE, PackageManager.GET_META_DATA);
            return new ServiceConnector(context, store.metaData == null ? new Bundle() : store.metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Handler handler() {
        return handler;
    }

    /** No update is available unless the store says otherwise; update.types has bit 1 for flexible, 2 for immediate. */
    public UpdateInfo updateInfo() {
        int types = reports.getInt("update.types");
        return new UpdateInfo(reports.getInt("availability", 1), reports.getInt("install.status"),
                (types & 1) == 0 ? null : storeIntent(0), (types & 2) == 0 ? null : storeIntent(1));
    }

    public ReviewDataImpl reviewInfo() {
        return new ReviewDataImpl(storeIntent(2), reports.getBoolean("review.noop"));
    }

    private PendingIntent storeIntent(int requestCode) {
        return PendingIntent.getActivity(context, requestCode, new Intent().setPackage(STORE), PendingIntent.FLAG_IMMUTABLE);
    }
}
