/*
 * Static one-line wrappers around platform calls: a notification channel description, battery and
 * storage job constraints, starting a foreground service from a context or the main activity, and
 * registering a non-exported receiver for the recorder service.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torvolin.LiveMic.MainActivity;
import com.torvolin.LiveMic.RecorderService;

public abstract class ServiceHelper {
    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("Channel for the Live Mic app");
    }
    public static void setBatteryNotLow(JobInfo.Builder builder, boolean flag) {
        builder.setRequiresBatteryNotLow(flag);
    }
    public static void setStorageNotLow(JobInfo.Builder builder, boolean flag) {
        builder.setRequiresStorageNotLow(flag);
    }
    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
    public static void startForegroundFromActivity(MainActivity activity, Intent intent) {
        activity.startForegroundService(intent);
    }
    public static void registerReceiverCompat(RecorderService service, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system; the
        // flag was added in API 33.
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
