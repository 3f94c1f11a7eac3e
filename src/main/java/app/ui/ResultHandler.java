/*
 * One Kotlin function object serves three roles chosen by mode. Mode 0 handles the result of an
 * update check, and mode 1 reacts to the current install state. Any other mode handles a click on
 * the record view. Every path returns Unit.
 */
package app.ui;

import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;

import com.torvolin.LiveMic.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final MainActivity owner;

    public ResultHandler(MainActivity mainActivity, int i) {
        super(1);
        this.mode = i;
        this.owner = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                UpdateInfo updateInfo = (UpdateInfo) obj;
                // Only availability 2 goes further; other values do nothing. The option 0 flow is
                // preferred, and option 1 is tried only when no intent exists for option 0.
                if (updateInfo.availability == 2) {
                    if (updateInfo.intentFor(UpdateOptions.of(0)) != null) {
                        MainActivity mainActivity = this.owner;
                        ActivityHolder listener = mainActivity.installListener;
                        if (listener != null) {
                            UpdateManager updateManager = mainActivity.appUpdateManager;
                            if (updateManager == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                                throw null;
                            }
                            // The install listener is registered under the manager's lock, before
                            // the flow starts; this step is skipped if the activity holds no
                            // listener.
                            synchronized (updateManager) {
                                updateManager.listeners.register(listener);
                            }
                        }
                        MainActivity mainActivity2 = this.owner;
                        try {
                            if (mainActivity2.appUpdateManager != null) {
                                UpdateManager.startUpdateFlow(updateInfo, 0, mainActivity2);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                                throw null;
                            }
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            // If the flow cannot be launched, the listener registered above is
                            // removed again so it does not stay attached with no flow running.
                            mainActivity2.unregisterInstallListener();
                        }
                    } else if (updateInfo.intentFor(UpdateOptions.of(1)) != null) {
                        MainActivity.startUpdateFlow(this.owner, updateInfo);
                    }
                }
                return Unit.INSTANCE;
            case 1:

                UpdateInfo installInfo = (UpdateInfo) obj;
                int i = installInfo.installStatus;
                MainActivity mainActivity3 = this.owner;
                // Status 11 shows the restart prompt, the same check the install listener makes.
                if (i == 11) {
                    mainActivity3.showRestartSnackbar();
                }
                // Availability 3 restarts the update flow; this check is independent of the status
                // check above, so both can happen in one call.
                if (installInfo.availability == 3) {

                    MainActivity.startUpdateFlow(mainActivity3, installInfo);
                }
                return Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
                MainActivity mainActivity4 = this.owner;
                // Recording toggles only when an output device is present; otherwise a short toast
                // asks for headphones or a speaker and nothing else changes.
                if (mainActivity4.hasOutputDevice()) {
                    mainActivity4.toggleRecording();
                } else {
                    Toast.makeText(mainActivity4.getApplicationContext(), "Please connect to a Headphone or a Speaker", 0).show();
                }
                return Unit.INSTANCE;
        }
    }
}
