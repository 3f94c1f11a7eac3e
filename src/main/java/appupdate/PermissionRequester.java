package appupdate;

import android.app.Activity;

import com.torvolin.LiveMic.MainActivity;

/**
 * Asks for runtime permissions under the record-audio request code; the answer reaches the
 * activity's onRequestPermissionsResult.
 */
public final class PermissionRequester {
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, MainActivity.MY_PERMISSIONS_RECORD_AUDIO);
    }
}
